/*
 * Lists the red packets a user received from anchors in live rooms, loading them through the
 * presenter. initData hides both the list and the empty layout and attaches an adapter backed by
 * mDataList. It then calls rootPresenter.getLiveRedPacketGainDetail with this frame as the view.
 * The presenter answers through showLiveGainDetailsList or showEmptyData, and each of these
 * switches which of the two views is visible. The back button returns to the parent MineFrame's
 * live page, passing back the stored MineConfig and AnchorConfig.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.user;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveUserGainDetailModel;
import com.fenvatro.sdk.ui.adapter.live.LiveUserGainDetailsAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.MineFrame;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName LiveGainUserDetailFrame
 * @Description 用户直播间领取主播红包页面
 */
public class LiveGainUserDetailFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements LiveGainUserDetailContract.View {

    //主页列表数据
    private final MineConfig mMineConfig;
    //主播红包配置
    private final AnchorConfig mAnchorConfig;
    //返回按钮
    private LinearLayout backLayout;
    //列表
    private RecyclerView mRecyclerView;
    //空数据页面
    private LinearLayout emptyDataLayout;
    //列表适配器
    private LiveUserGainDetailsAdapter mGainDetailsAdapter;
    //父页面
    private final MineFrame mRootView;
    //领取详情列表数据
    private List<LiveUserGainDetailModel> mDataList;

    /**
     * 构造方法
     *
     * @param activity        Activity上下文
     * @param presenter       P层
     * @param baseFrame       父页面
     * @param mineConfig      主页列表数据
     * @param anchorConfig    主播红包配置
     */
    public LiveGainUserDetailFrame(@NonNull Activity activity, RedPacketFloatingPresenter presenter, MineFrame baseFrame, MineConfig mineConfig, AnchorConfig anchorConfig) {
        super(activity, presenter);
        mRootView = baseFrame;
        mMineConfig = mineConfig;
        mAnchorConfig = anchorConfig;
    }

    @Override
    protected int initLayoutId() {
        // The layout is resolved by its resource name string through loadLayout.
        return loadLayout("faw_red_packet_layout_frame_live_gain_user_detail");
    }

    @Override
    protected void initView() {
        //获取控件
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        mRecyclerView = rootView.findViewById(loadId("faw_data_rv"));
        emptyDataLayout = rootView.findViewById(loadId("faw_empty_data_layout"));

        //添加监听
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both the list and the empty layout stay hidden until the presenter replies, so neither
        // one shows before the result is known.
        mRecyclerView.setVisibility(GONE);
        emptyDataLayout.setVisibility(GONE);
        //初始化数据
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // mDataList is the same list object the adapter holds. Later updates change its contents
        // in place instead of replacing it, so the adapter always sees the current rows.
        mDataList = new ArrayList<>();
        mGainDetailsAdapter = new LiveUserGainDetailsAdapter(mActivity, mDataList);
        // The adapter is attached before the presenter request below, so a reply can never reach a
        // frame that has no adapter.
        mRecyclerView.setAdapter(mGainDetailsAdapter);

        //刷新数据
        rootPresenter.getLiveRedPacketGainDetail(this, 10, 1);
    }

    @Override
    public void onClick(View v) {
        // The null check covers a click that arrives before initView; matching is done by view id,
        // and the return stops the base handler from also running.
        if (backLayout != null && v.getId() == backLayout.getId()) {
            //返回
            mRootView.showLive(mMineConfig, mAnchorConfig);
            return;
        }
        //基础监听
        super.onClick(v);
    }

    @Override
    public void showLiveGainDetailsList(List<LiveUserGainDetailModel> dataList) {
        // The update is posted to the UI thread, so the presenter may call this method from any
        // thread.
        mActivity.runOnUiThread(() -> {
            mRecyclerView.setVisibility(VISIBLE);
            emptyDataLayout.setVisibility(GONE);
            // clear followed by addAll replaces the previous rows rather than appending to them. A
            // null dataList would make addAll throw.
            mDataList.clear();
            mDataList.addAll(dataList);
            // The whole list is redrawn, since any number of rows may have changed.
            mGainDetailsAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Unlike the list callback, this one changes visibility directly, so it must be called on the
     * UI thread.
     */
    @Override
    public void showEmptyData() {
        mRecyclerView.setVisibility(GONE);
        emptyDataLayout.setVisibility(VISIBLE);
    }
}
