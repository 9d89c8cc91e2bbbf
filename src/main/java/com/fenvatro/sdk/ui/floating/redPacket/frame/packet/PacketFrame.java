/*
 * Hosts the red packet panel as a single container whose one child page is swapped in place. Each
 * show method dismisses the current child, clears the container and adds a freshly built page,
 * passing this frame along where the page needs to switch to another page itself. setRedPacketData
 * only stores the config and six lists, and showRedPacket and showPacketLimitFrame read them
 * later. The data must therefore be set first, or those pages receive nulls.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.models.redPacket.RedPacketConfig;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorPacketModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.anchor.PacketAnchorFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.anchor.PacketAnchorGainDetailFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.empty.PacketEmptyFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.limit.PacketLimitFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.root.PacketRootFrame;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.List;

public class PacketFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements PacketContract.View {

    private FrameLayout mFrameLayout;

    /**
     * The page currently in mFrameLayout; null until the first show call, and after that it is the
     * page added by the most recent show call.
     */
    private PBaseFrameLayout childView;

    private RedPacketConfig mRedPacketConfig;
    private List<RedPacketInfo> noviceList;
    private List<RedPacketInfo> levelList;
    private List<RedPacketInfo> rechargeList;
    private List<RedPacketInfo> lightingList;
    private List<RedPacketInfo> carveList;
    private List<RedPacketInfo> loginList;

    public PacketFrame(@NonNull Activity activity, RedPacketFloatingPresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_layout_frame_floating_packet_root");
    }

    @Override
    protected void initView() {
        mFrameLayout = rootView.findViewById(loadId("faw_red_packet_frame_layout"));
    }

    @Override
    protected void initData() {
        // Loading starts as soon as the frame initialises, with this frame given to the presenter
        // as the view it works with.
        rootPresenter.getRegBagList(this);
    }

    @Override
    public void showEmptyFrame() {
        // Dismissing before replacing lets the old page stop its own work (the anchor page cancels
        // its flip and timers there); removeAllViews then detaches it from the container.
        if (childView != null) {
            childView.dismiss();
        }
        mFrameLayout.removeAllViews();
        childView = new PacketEmptyFrame(mActivity, rootPresenter);
        mFrameLayout.addView(childView);
    }

    @Override
    public void showPacketLimitFrame() {
        if (childView != null) {
            childView.dismiss();
        }
        mFrameLayout.removeAllViews();
        // Built from the config stored by setRedPacketData; if that has not run yet the limit page
        // receives null.
        childView = new PacketLimitFrame(mActivity, rootPresenter, this, mRedPacketConfig);
        mFrameLayout.addView(childView);
    }

    /**
     * Stores references only; nothing is redrawn until showRedPacket or showPacketLimitFrame
     * builds a page from them.
     */
    @Override
    public void setRedPacketData(RedPacketConfig mRedPacketConfig, List<RedPacketInfo> noviceList, List<RedPacketInfo> levelList, List<RedPacketInfo> rechargeList, List<RedPacketInfo> lightingList, List<RedPacketInfo> carveList, List<RedPacketInfo> loginList) {
        this.mRedPacketConfig = mRedPacketConfig;
        this.noviceList = noviceList;
        this.levelList = levelList;
        this.rechargeList = rechargeList;
        this.lightingList = lightingList;
        this.carveList = carveList;
        this.loginList = loginList;
    }

    @Override
    public void showRedPacket() {
        if (childView != null) {
            childView.dismiss();
        }
        mFrameLayout.removeAllViews();
        // A new root page is built on every call, so it always uses whatever setRedPacketData
        // stored last.
        childView = new PacketRootFrame(mActivity, rootPresenter, this, mRedPacketConfig, noviceList, levelList, rechargeList, lightingList, carveList, loginList);
        mFrameLayout.addView(childView);
    }

    @Override
    public void showAnchorPacket(AnchorPacketModel mAnchorPacket) {
        if (childView != null) {
            childView.dismiss();
        }
        mFrameLayout.removeAllViews();
        // Both anchor pages take the model directly rather than stored state, and get this frame
        // so their buttons can switch back to the main page.
        childView = new PacketAnchorFrame(mActivity, rootPresenter, mAnchorPacket, this);
        mFrameLayout.addView(childView);
    }

    @Override
    public void showAnchorPacketGainDetial(AnchorPacketModel mAnchorPacket) {
        if (childView != null) {
            childView.dismiss();
        }
        mFrameLayout.removeAllViews();
        childView = new PacketAnchorGainDetailFrame(mActivity, rootPresenter, mAnchorPacket, this);
        mFrameLayout.addView(childView);
    }

}
