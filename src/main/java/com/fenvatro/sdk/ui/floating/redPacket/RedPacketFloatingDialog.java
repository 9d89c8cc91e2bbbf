/*
 * Hosts the red packet floating panel: a bottom or side dialog with three tabs and a frame that
 * holds one child screen at a time. initView binds the tab views and their clicks, and initData
 * subscribes to two refresh events and then opens the red packet tab. showChildView swaps the
 * child frame and the tab highlight together. Every child frame gets the shared presenter, and
 * childView is read by the event observers, tab switches and dismiss.
 */
package com.fenvatro.sdk.ui.floating.redPacket;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.ui.floating.redPacket.frame.gift.GiftFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.MineFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class RedPacketFloatingDialog extends PBaseDialog<RedPacketFloatingPresenter> implements RedPacketFloatingContract.View {

    /**
     * The tab containers are public, but their clicks are handled by this dialog's onClick.
     */
    public LinearLayoutCompat mineLayout;
    private ImageView mineImg;
    private TextView mineTv;


    public LinearLayoutCompat redPacketLayout;
    private ImageView redPacketImg;
    private TextView redPacketTv;

    public LinearLayoutCompat giftLayout;
    private ImageView giftImg;
    private TextView giftTv;

    private FrameLayout mFrameLayout;
    /**
     * The single child frame on screen; showChildView replaces it and dismiss closes it.
     */
    private PBaseFrameLayout childView;

    private FrameLayout closeLayout;

    public RedPacketFloatingDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected RedPacketFloatingPresenter initPresenter() {
        return new RedPacketFloatingPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_floating_view");
    }

    @Override
    protected void initView() {

        mineLayout = rootView.findViewById(loadId("faw_mine_layout"));
        mineImg = rootView.findViewById(loadId("faw_mine_img"));
        mineTv = rootView.findViewById(loadId("faw_mine_tv"));

        redPacketLayout = rootView.findViewById(loadId("faw_red_packet_layout"));
        redPacketImg = rootView.findViewById(loadId("faw_red_packet_img"));
        redPacketTv = rootView.findViewById(loadId("faw_red_packet_tv"));

        giftLayout = rootView.findViewById(loadId("faw_gift_layout"));
        giftImg = rootView.findViewById(loadId("faw_gift_img"));
        giftTv = rootView.findViewById(loadId("faw_gift_tv"));

        mFrameLayout = rootView.findViewById(loadId("faw_frame_layout"));

        closeLayout = rootView.findViewById(loadId("faw_close_layout"));


        closeLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
        redPacketLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Observed with this dialog as owner; the mine data is refreshed only while the mine tab
        // is showing, and the event is ignored on the other tabs.
        HgEventBus.get().with("refreshMineData", void.class).observe(this, unused -> {
            Logger.debug("Refeash Mine Data , View : " + childView);
            if (childView != null) {
                // An exact class comparison, so a subclass of MineFrame would not be refreshed.
                if (childView.getClass() == MineFrame.class) {
                    ((MineFrame)childView).updateMineInfo();
                }
            }
        });

        // The payment account event triggers the same updateMineInfo call as the mine data event.
        HgEventBus.get().with("refreshUserAliPayData", void.class).observe(this, unused -> {
            Logger.debug("Refeash User Alipay Data , View : " + childView);
            if (childView != null) {
                if (childView.getClass() == MineFrame.class) {
                    ((MineFrame)childView).updateMineInfo();
                }
            }
        });

        // The red packet tab, index 1, is the one shown when the dialog opens.
        showChildView(1);
    }


    @Override
    public void onClick(View v) {
        // Each tab maps to its index and returns early, so only unmatched views reach the base
        // handler.
        if (mineLayout != null && v.getId() == mineLayout.getId()) {
            showChildView(0);
            return;
        }
        if (redPacketLayout != null && v.getId() == redPacketLayout.getId()) {
            showChildView(1);
            return;
        }
        if (giftLayout != null && v.getId() == giftLayout.getId()) {
            showChildView(2);
            return;
        }

        // Close detaches the presenter and then still falls through to the base click handling.
        if (closeLayout != null && v.getId() == closeLayout.getId()) {
            mPresenter.onDetached();
        }
        super.onClick(v);
    }

    @Override
    public void dismiss() {
        // After the base dismiss, the child frame is closed too and the floating ball is shown
        // again.
        super.dismiss();
        if (childView != null) {
            childView.dismiss();
        }
        FloatViewManager.getInstance().showFloat(true);
    }

    @Override
    protected int initViewGravity() {
        // Portrait docks the panel at the bottom and landscape at the start edge.
        if (ScreenUtils.isScreenPortrait(mActivity)) {
            return Gravity.BOTTOM;
        } else {
            return Gravity.START;
        }
    }

    @Override
    protected int initDialogWidth() {
        // Landscape takes two thirds of the width, dividing first: 2400 px gives 2400 / 3 * 2 =
        // 1600 px; portrait keeps the base width.
        if (ScreenUtils.isScreenLandscape(mActivity))
            return (DimensionsUtils.getPhoneWidthPixels(mActivity) / 3 * 2 );
        return super.initDialogWidth();
    }

    @Override
    protected int initDialogHeight() {
        if (ScreenUtils.isScreenLandscape(mActivity))
            return (DimensionsUtils.getPhoneHeightPixels(mActivity) );
        // Portrait takes three quarters of the height, dividing first: 2400 px gives 2400 / 4 * 3
        // = 1800 px; landscape takes the full height.
        return (DimensionsUtils.getPhoneHeightPixels(mActivity) / 4 * 3);
    }

    /**
     * 0: 我的, 1: 红包, 2: 礼包
     */
    @Override
    public void showChildView(int viewId) {
        // The old child is dismissed and removed before a new one is built, so the container holds
        // at most one frame.
        if (childView != null) {
            childView.dismiss();
        }
        mFrameLayout.removeAllViews();
        childView = null;
        // Each case builds its frame with the shared presenter and then highlights the matching
        // tab.
        switch (viewId) {
            case 0:
                childView = new MineFrame(mActivity, mPresenter);
                showMine();
                break;
            case 1:
                childView = new PacketFrame(mActivity, mPresenter);
                showRedPacket();
                break;
            case 2:
                childView = new GiftFrame(mActivity, mPresenter);
                showGift();
                break;

        }

        mFrameLayout.addView(childView);
    }

    public void showMine() {
        unSelect();
        if (mineImg != null) mineImg.setSelected(true);
        if (mineTv != null) mineTv.setSelected(true);

    }

    public void showRedPacket() {
        unSelect();
        if (redPacketImg != null) redPacketImg.setSelected(true);
        if (redPacketTv != null) redPacketTv.setSelected(true);

    }

    public void showGift() {
        unSelect();
        if (giftImg != null) giftImg.setSelected(true);
        if (giftTv != null) giftTv.setSelected(true);
    }

    /**
     * Clears all six tab views before one tab is selected, so exactly one stays highlighted; the
     * null checks allow a call before initView.
     */
    private void unSelect() {

        if (mineImg != null) mineImg.setSelected(false);
        if (mineTv != null) mineTv.setSelected(false);

        if (redPacketImg != null) redPacketImg.setSelected(false);
        if (redPacketTv != null) redPacketTv.setSelected(false);

        if (giftImg != null) giftImg.setSelected(false);
        if (giftTv != null) giftTv.setSelected(false);

    }


}
