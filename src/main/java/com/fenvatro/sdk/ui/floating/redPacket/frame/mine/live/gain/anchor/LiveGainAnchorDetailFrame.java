/*
 * Shows one anchor's red packet details during a live session: avatar, nickname, gained count,
 * received progress and a per-user list. All of it comes from the LiveAnchorGainDetailModel passed
 * to the constructor, so no presenter request is made here. initData reads the widgets that
 * initView looks up, so it must run after initView. The back button returns to the parent
 * MineFrame's live page. It passes back the same MineConfig and AnchorConfig this frame was built
 * with, so that page can be rebuilt from them.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.anchor;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.fenvatro.sdk.ui.adapter.live.LiveAnchorGainDetailsAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.MineFrame;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

/**
 * @ClassName LiveGainAnchorDetailFrame
 * @Description 主播直播期间获取的红包详情页面
 */
public class LiveGainAnchorDetailFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements LiveGainAnchorDetailContract.View {

    //父页面
    private final MineFrame mRootView;
    //红包详情数据模型
    private final LiveAnchorGainDetailModel mModel;
    //主页列表数据
    private final MineConfig mMineConfig;
    //主播红包配置
    private final AnchorConfig mAnchorConfig;
    //返回按钮
    private ImageView backImg;
    //主播头像
    private ImageView anchorAvaterImg;
    //主播昵称
    private TextView anchorNameTv;
    //获取红包数量
    private TextView amountTv;
    //领取红包状态
    private TextView receiveTv;
    //列表
    private RecyclerView mRecyclerView;
    //列表配置适配器
    private LiveAnchorGainDetailsAdapter mAdapter;

    /**
     * 构造方法
     *
     * @param activity        Activity上下文
     * @param presenter       P层
     * @param baseFrame       父页面
     * @param model           红包详情数据模型
     * @param mineConfig      主页列表数据
     * @param anchorConfig    主播红包配置
     */
    public LiveGainAnchorDetailFrame(@NonNull Activity activity, RedPacketFloatingPresenter presenter, MineFrame baseFrame, LiveAnchorGainDetailModel model, MineConfig mineConfig, AnchorConfig anchorConfig) {
        // The base class keeps the activity and presenter; the remaining arguments are only stored
        // for initData and the back action.
        super(activity, presenter);
        mRootView = baseFrame;
        mModel = model;
        mMineConfig = mineConfig;
        mAnchorConfig = anchorConfig;
    }

    @Override
    protected int initLayoutId() {
        // The layout is resolved by its resource name string through loadLayout rather than by a
        // generated R id.
        return loadLayout("faw_red_packet_layout_frame_live_gain_anchor_detail");
    }

    @Override
    protected void initView() {
        //获取控件
        backImg = rootView.findViewById(loadId("faw_back_img"));
        anchorAvaterImg = rootView.findViewById(loadId("faw_anchor_avater_img"));
        anchorNameTv = rootView.findViewById(loadId("faw_anchor_name_tv"));
        amountTv = rootView.findViewById(loadId("faw_amount_tv"));
        receiveTv = rootView.findViewById(loadId("faw_receive_tv"));
        mRecyclerView = rootView.findViewById(loadId("faw_data_rv"));

        //添加监听
        backImg.setOnClickListener(this);
    }

    /**
     * mModel and its anchor are dereferenced without checks, so both must be non-null. For
     * received 3 of 10 packets and 15 of 50 yuan, the status line reads "已领取3/10个 , 共15/50元".
     */
    @Override
    protected void initData() {
        //头像
        Glide.with(mActivity).load(mModel.getAnchor().getAvater()).into(anchorAvaterImg);
        //昵称
        anchorNameTv.setText(mModel.getAnchor().getName());
        //获取数量
        amountTv.setText(String.valueOf(mModel.getGainNumber()));
        //领取状态
        receiveTv.setText("已领取" + mModel.getReceivedNumber() + "/" + mModel.getNumber() + "个 , 共" + mModel.getReceivedAmount() + "/" + mModel.getAmount() + "元");
        //设置列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the model's user list directly, so the rows are exactly that list in
        // its given order.
        mAdapter = new LiveAnchorGainDetailsAdapter(mActivity, mModel.getUserList());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // The null check covers a click that arrives before initView has assigned backImg;
        // matching is done by view id.
        if (backImg != null && v.getId() == backImg.getId()) {
            //返回
            mRootView.showLive(mMineConfig, mAnchorConfig);
            // Returning here keeps the base click handler from also handling the back click.
            return;
        }
        // Any click other than back falls through to the base frame's handling.
        super.onClick(v);
    }

}
