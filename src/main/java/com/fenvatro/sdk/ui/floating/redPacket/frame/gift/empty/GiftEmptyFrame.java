/*
 * Placeholder page that the gift tab shows when there are no gifts. It inflates its own layout,
 * finds the tip text view and puts a fixed message in it saying that no gift packs are available.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.gift.empty;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class GiftEmptyFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> {
    private TextView redPacketTipTv;

    public GiftEmptyFrame(@NonNull Activity activity, RedPacketFloatingPresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_layout_frame_gift_empty");
    }

    @Override
    protected void initView() {
        redPacketTipTv = rootView.findViewById(loadId("faw_gift_tip_tv"));
    }

    @Override
    protected void initData() {
        redPacketTipTv.setText("暂无礼包");
    }

}
