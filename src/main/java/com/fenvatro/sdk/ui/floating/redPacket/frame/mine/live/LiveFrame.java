/*
 * Live red packet page inside the mine tab. initData shows the bound WeChat or Alipay account,
 * sets up a list backed by mDataList and asks the shared presenter for the packets. Replies come
 * back through the LiveContract methods, which either fill the list or show an empty message.
 * Tapping an item opens a gain dialog via UiManager. Detail requests go through the presenter and
 * end with the parent MineFrame switching to a detail page, and the detail button switches there
 * directly. The refresh button repeats the list request.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.fenvatro.sdk.ui.adapter.live.LivePacketAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.MineFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements LiveContract.View {
    /**
     * Parent that owns page switching; calling it replaces this frame with a detail page.
     */
    private final MineFrame mRootFrame;
    private final MineConfig mMineConfig;
    private final AnchorConfig mAnchorConfig;
    private LinearLayout aliPayLayout;
    private ImageView alipayPortraitImg;
    private TextView aliPayNicknameTv;
    private LinearLayout wechatLayout;
    private ImageView wechatPortraitImg;
    private TextView wechatNicknameTv;
    private ImageView refreshImg;
    private LinearLayout detailLayout;
    private ConstraintLayout ruleLayout;
    private RecyclerView dataRecyclerView;
    private LinearLayout emptyDataLayout;
    private TextView emptyTipTv;

    /**
     * Shared with the adapter and refilled in place with clear and addAll, so the adapter always
     * reads this same list.
     */
    private List<LiveRedPacketModel> mDataList;
    private LivePacketAdapter mLiveRedPacketAdapter;

    public LiveFrame(@NonNull Activity activity, MineFrame rootFrame, RedPacketFloatingPresenter rootPresenter, MineConfig mineConfig, AnchorConfig anchorConfig) {
        super(activity, rootPresenter);
        mRootFrame = rootFrame;
        mMineConfig = mineConfig;
        mAnchorConfig = anchorConfig;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_layout_frame_floating_mine_live");
    }

    @Override
    protected void initView() {
        aliPayLayout = rootView.findViewById(loadId("faw_alipay_layout"));
        alipayPortraitImg = rootView.findViewById(loadId("faw_alipay_portrait_img"));
        aliPayNicknameTv = rootView.findViewById(loadId("faw_alipay_nickname_tv"));

        wechatLayout = rootView.findViewById(loadId("faw_wechat_layout"));
        wechatPortraitImg = rootView.findViewById(loadId("faw_wechat_portrait_img"));
        wechatNicknameTv = rootView.findViewById(loadId("faw_wechat_nickname_tv"));

        refreshImg = rootView.findViewById(loadId("faw_refresh_img"));
        detailLayout = rootView.findViewById(loadId("faw_detail_layout"));
        ruleLayout = rootView.findViewById(loadId("faw_rule_layout"));
        dataRecyclerView = rootView.findViewById(loadId("faw_data_rv"));

        emptyDataLayout = rootView.findViewById(loadId("faw_empty_data_layout"));
        emptyTipTv = rootView.findViewById(loadId("faw_empty_tip_tv"));

        // 设置点击事件
        refreshImg.setOnClickListener(this);
        // Like refreshImg, this is routed to onClick, which tells the three views apart by their
        // ids.
        detailLayout.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Both account rows start hidden, and at most one is revealed. WeChat wins when both
        // accounts are bound, and neither row shows when none is bound.
        aliPayLayout.setVisibility(View.GONE);
        wechatLayout.setVisibility(View.GONE);

        // 加载用户 portrait 与 nickname
        if (mMineConfig.isBindingWechat()) {
            wechatLayout.setVisibility(View.VISIBLE);

            wechatNicknameTv.setText(mMineConfig.getWeChatNickName());
            Glide.with(mActivity).load(mMineConfig.getWeChatPortrait()).into(wechatPortraitImg);
        } else if (mMineConfig.isBindingAlipay()) {
            aliPayLayout.setVisibility(View.VISIBLE);

            aliPayNicknameTv.setText(mMineConfig.getAliPayAccount());
            // The Alipay row shows a bundled drawable instead of loading a remote image.
            alipayPortraitImg.setImageResource(this.loadDrawable("faw_alipay_rectangle"));
        }

        dataRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The list is created before the adapter because the adapter is given this same list, and
        // later replies fill it in place.
        mDataList = new ArrayList<>();
        mLiveRedPacketAdapter = new LivePacketAdapter(mActivity, mDataList, new LivePacketAdapter.ILivePacketClickCallback() {
            @Override
            public void click(LiveRedPacketModel model) {
                UiManager.getInstance().showPacketLiveGain(mActivity, rootPresenter, LiveFrame.this, model);
            }

            @Override
            public void showDetail(LiveRedPacketModel liveRedPacketModel) {
                Logger.debug("Show Live RedPacket Detail --> " + liveRedPacketModel);
                rootPresenter.getAnchorGainDetail(LiveFrame.this, liveRedPacketModel);
            }
        });
        dataRecyclerView.setAdapter(mLiveRedPacketAdapter);

        // This request is sent last, once the adapter exists, because its reply writes to
        // mDataList and notifies mLiveRedPacketAdapter.
        rootPresenter.getLiveRedPacketList(this);

    }

    @Override
    public void onClick(android.view.View v) {
        // Refresh and detail clicks return early. A rule click falls through to super.onClick, as
        // does a click on any other view.
        if (refreshImg != null && v.getId() == refreshImg.getId()) {
            rootPresenter.getLiveRedPacketList(this);
            return;
        } else if (detailLayout != null && v.getId() == detailLayout.getId()) {
            // Replaces this page in the parent with the user gain detail page, passing the same
            // configs.
            mRootFrame.showLiveUserGainDetail(mMineConfig, mAnchorConfig);
            return;
        } else if (ruleLayout != null && v.getId() == ruleLayout.getId()) {
            UiManager.getInstance().showRule(mActivity, mAnchorConfig.getRule());
        }

        super.onClick(v);
    }


    @Override
    public void showLiveRePacketList(List<LiveRedPacketModel> liveRedPacketModels) {
        // The update runs on the UI thread because the views and the adapter must change there.
        // Clearing before addAll makes each reply replace the list instead of extending it. An
        // empty reply leaves an empty but visible list, not the empty-data message.
        mActivity.runOnUiThread(() -> {
            emptyDataLayout.setVisibility(View.GONE);
            dataRecyclerView.setVisibility(View.VISIBLE);
            mDataList.clear();
            mDataList.addAll(liveRedPacketModels);
            mLiveRedPacketAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showEmptyData(String message) {
        // Unlike the other two callbacks, this one changes views directly, so callers must already
        // be on the UI thread.
        emptyDataLayout.setVisibility(View.VISIBLE);
        dataRecyclerView.setVisibility(View.GONE);
        emptyTipTv.setText(message);
    }

    @Override
    public void showLiveAnchorDetail(LiveAnchorGainDetailModel liveAnchorGainDetailModel) {

        // Moves to the UI thread, then asks the parent to replace this page with the anchor gain
        // detail for the chosen packet.
        mActivity.runOnUiThread(() -> {
            mRootFrame.showLiveAnchorGainDetail(liveAnchorGainDetailModel, mMineConfig, mAnchorConfig);

        });
    }
}
