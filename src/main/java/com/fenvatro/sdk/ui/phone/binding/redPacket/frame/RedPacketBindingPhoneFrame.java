/*
 * Shows the first step of the red packet phone binding: an input for the number plus close and
 * bind buttons, with all work handed to the shared RedPacketBindingPhonePresenter. It has no data
 * setup; clicks are its only behaviour.
 */
package com.fenvatro.sdk.ui.phone.binding.redPacket.frame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.ui.phone.binding.redPacket.RedPacketBindingPhonePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.Objects;

public class RedPacketBindingPhoneFrame extends PBaseFrameLayout<RedPacketBindingPhonePresenter> {
    private ImageView closeImg;
    private EditText phoneEdt;
    private Button bindingPhoneBtn;

    public RedPacketBindingPhoneFrame(@NonNull Activity activity, RedPacketBindingPhonePresenter mPresenter) {
        super(activity, mPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_layout_frame_phone_binding");
    }

    @Override
    protected void initView() {

        phoneEdt = rootView.findViewById(loadId("faw_phone_edt"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        bindingPhoneBtn = rootView.findViewById(loadId("faw_binding_phone_btn"));

        closeImg.setOnClickListener(this);
        bindingPhoneBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (closeImg != null && view.getId() == closeImg.getId()) {
            // Closing hands teardown to the presenter instead of dismissing locally.
            rootPresenter.onDetached();
        } else if (bindingPhoneBtn != null && view.getId() == bindingPhoneBtn.getId()) {
            // The raw text goes to the presenter unchecked, so any checks on the number must
            // happen there. requireNonNull throws if the field returns no Editable.
            String phone = Objects.requireNonNull(phoneEdt.getText()).toString();
            rootPresenter.getSmsCode(phone);
        } else {
            // Any other click falls back to the base class handling.
            super.onClick(view);
        }
    }
}
