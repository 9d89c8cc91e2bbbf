/*
 * Shows a dialog that carries a caller-supplied message for a packet exchange that did not reach
 * its target. The constructor stores the message, and initData writes it into the message view
 * once the views are bound. The close icon and the confirm button both end in the presenter's
 * onDetached call. Any other click goes to the base handler. The dialog's width follows the screen
 * orientation.
 */
package com.fenvatro.sdk.ui.packet.exchange.notReachTarget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class PacketExchangeNotReachTargetDialog extends PBaseDialog<PacketExchangeNotReachTargetPresenter> implements PacketExchangeNotReachTargetContract.View {
    private TextView titleTv;
    private ImageView closeImg;
    private TextView messageTv;
    private Button submitBtn;

    /**
     * Set once in the constructor and only read by initData.
     */
    private final String message;

    public PacketExchangeNotReachTargetDialog(@NonNull Activity activity, String message) {
        super(activity);
        this.message = message;
    }

    @Override
    protected PacketExchangeNotReachTargetPresenter initPresenter() {
        return new PacketExchangeNotReachTargetPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        // The layout and the view ids are resolved from strings through loadLayout and loadId, so
        // a renamed resource is not caught at compile time.
        return loadLayout("faw_red_packet_dialog_packet_exchange_not_reach_target");
    }

    @Override
    protected void initView() {
        titleTv = (TextView) rootView.findViewById(loadId("faw_title_tv"));
        closeImg = (ImageView) rootView.findViewById(loadId("faw_close_img"));
        messageTv = (TextView) rootView.findViewById(loadId("faw_message_tv"));
        submitBtn = (Button) rootView.findViewById(loadId("faw_confirm_btn"));

        // The dialog itself is the listener, and onClick tells the two views apart by id.
        submitBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        messageTv.setText(message);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares ids only against a view that has been bound. Both targets return
        // early, so super.onClick is skipped for them.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
            return;
        } else if (submitBtn != null && v.getId() == submitBtn.getId()) {
            mPresenter.onDetached();
            return;
        }
        // Clicks on any other view id fall through to the base dialog's handling.
        super.onClick(v);
    }

    @Override
    protected int initDialogWidth() {
        // Landscape gets a wider dialog: 400 dp instead of 340 dp, each passed through dp2px
        // before it is returned.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }
}
