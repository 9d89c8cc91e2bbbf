/*
 * Collects the phone number for normal binding. Tapping the bind button passes the raw field text
 * to the presenter's getSmsCode, which does all validation and sending. Back returns to the tip
 * screen. No data is loaded.
 */
package com.fenvatro.sdk.ui.phone.binding.normal.frame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.ui.phone.binding.normal.BindingPhonePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.Objects;

public class BindingPhoneFrame extends PBaseFrameLayout<BindingPhonePresenter> {

    private LinearLayoutCompat backLayout;
    private EditText phoneEdt;
    private Button bindingPhoneBtn;

    public BindingPhoneFrame(@NonNull Activity activity, BindingPhonePresenter mPresenter) {
        super(activity, mPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_phone_binding");
    }

    @Override
    protected void initView() {
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        phoneEdt = rootView.findViewById(loadId("faw_phone_edt"));
        bindingPhoneBtn = rootView.findViewById(loadId("faw_binding_phone_btn"));
        backLayout.setOnClickListener(this);
        bindingPhoneBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Back leads to the binding tip page instead of closing the flow.
        if (backLayout != null && v.getId() == backLayout.getId()) {
            // 返回上一页按钮
            rootPresenter.showBindingPhoneTip();
        } else if (bindingPhoneBtn != null && v.getId() == bindingPhoneBtn.getId()) {
            // requireNonNull throws if the field returns null text. Nothing is trimmed, so spaces
            // reach the presenter exactly as typed.
            String phone = Objects.requireNonNull(phoneEdt.getText()).toString();
            rootPresenter.getSmsCode(phone);
        } else {
            super.onClick(v);
        }
    }
}
