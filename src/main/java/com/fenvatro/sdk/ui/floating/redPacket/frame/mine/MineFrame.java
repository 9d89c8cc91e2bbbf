/*
 * Hosts the mine tab as a container that holds one child page at a time and acts as the navigator
 * between those pages. It starts on MineRootFrame, and every child is handed this frame.
 * LiveFrame, for example, calls showLiveUserGainDetail or showLiveAnchorGainDetail to move on,
 * passing along the MineConfig and AnchorConfig it was built with. Every switch dismisses the
 * current child, empties mFrameLayout and then adds the newly built page.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.anchor.LiveGainAnchorDetailFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.user.LiveGainUserDetailFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.root.MineRootFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class MineFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements MineContract.View {
    private FrameLayout mFrameLayout;
    private PBaseFrameLayout childView;

    public MineFrame(@NonNull Activity activity, RedPacketFloatingPresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    /**
     * Refreshes account data only while the overview page is showing, by asking the presenter to
     * fill the current MineRootFrame. The test is exact class equality, so nothing happens on any
     * other page or before the first page exists.
     */
    public void updateMineInfo() {
        Logger.debug("Update Mine Info , Child View : " + childView);
        if (childView != null && childView.getClass() == MineRootFrame.class) {
            rootPresenter.getMineInfo((MineRootFrame) childView);
        }
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_layout_frame_floating_mine_root");
    }

    @Override
    protected void initView() {
        mFrameLayout = rootView.findViewById(loadId("faw_mine_frame_layout"));
    }

    @Override
    protected void initData() {
        showMine();
    }


    @Override
    public void showMine() {
        if (childView != null) {
            childView.dismiss();
        }

        mFrameLayout.removeAllViews();
        childView = new MineRootFrame(mActivity, this, rootPresenter);
        mFrameLayout.addView(childView);
    }

    @Override
    public void showLive(MineConfig mineConfig, AnchorConfig anchorConfig) {
        Logger.debug("Show Live --> MineConfig : " + mineConfig + " , AnchorConfig  : " + anchorConfig);
        if (childView != null) {
            childView.dismiss();
        }

        mFrameLayout.removeAllViews();
        childView = new LiveFrame(mActivity, this, rootPresenter, mineConfig, anchorConfig);
        mFrameLayout.addView(childView);
    }

    @Override
    public void showLiveUserGainDetail(MineConfig mineConfig, AnchorConfig anchorConfig) {
        if (childView != null) {
            childView.dismiss();
        }

        mFrameLayout.removeAllViews();
        // The argument order here puts the presenter before this frame, which differs from the
        // LiveFrame and MineRootFrame constructors.
        childView = new LiveGainUserDetailFrame(mActivity, rootPresenter, this, mineConfig, anchorConfig);
        mFrameLayout.addView(childView);
    }

    @Override
    public void showLiveAnchorGainDetail(LiveAnchorGainDetailModel liveAnchorGainDetailModel, MineConfig mineConfig, AnchorConfig anchorConfig) {
        if (childView != null) {
            childView.dismiss();
        }

        mFrameLayout.removeAllViews();
        childView = new LiveGainAnchorDetailFrame(mActivity, rootPresenter, this, liveAnchorGainDetailModel, mineConfig, anchorConfig);
        mFrameLayout.addView(childView);
    }

}
