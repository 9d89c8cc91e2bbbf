/*
 * Shows a fixed tip dialog with a title, a message, a close icon and a confirm button, all
 * resolved by resource name from its own layout. The base dialog calls the init overrides to build
 * the presenter, inflate the layout, bind the views and size the window. Either button ends the
 * dialog through the presenter's onDetached.
 */
package com.fenvatro.sdk.ui.packet.login.tip.notRecharge;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * 提示用户未充值的弹窗
 */
public class PacketLoginNotRechargeDialog extends PBaseDialog<PacketLoginNotRechargePresenter>
        implements PacketLoginNotRechargeContract.View {

    private TextView titleTv;
    private ImageView closeImg;
    private TextView messageTv;
    private Button submitBtn;

    public PacketLoginNotRechargeDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected PacketLoginNotRechargePresenter initPresenter() {
        return new PacketLoginNotRechargePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_packet_login_not_recharge");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        messageTv = rootView.findViewById(loadId("faw_message_tv"));
        // The confirm button's layout id differs from the one used by the sibling not-qualified
        // dialog, although the field name is the same.
        submitBtn = rootView.findViewById(loadId("faw_confirm_btn"));

        closeImg.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(android.view.View v) {
        // Close and confirm do the same thing. The null checks guard clicks that come before the
        // views are bound, and other views go to the base class.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else if (submitBtn != null && v.getId() == submitBtn.getId()) {
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        // The dialog is 400dp wide in landscape and 340dp in portrait, converted to pixels.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }
}
