/*
 * Shows the SMS code entry step of normal phone binding. It displays the target number, runs a
 * resend countdown, and hands the code to the presenter once the field holds at least four numeric
 * characters. Close and resend clicks go to the presenter. After the presenter sends a new code,
 * sendCodeSuccess restarts the countdown for the new number, and dismiss stops the timer. initData
 * relies on the views looked up in initView, because the timer callbacks and the text watcher both
 * touch them.
 */
package com.fenvatro.sdk.ui.phone.binding.normal.frame;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.ui.phone.binding.normal.BindingPhonePresenter;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.CountTimeUtils;

public class BindingPhoneCodeFrame extends PBaseFrameLayout<BindingPhonePresenter> {

    private ImageView closeImg;
    private TextView phoneTv;
    /**
     * Serves as both the countdown label and the resend button, and is enabled only once the
     * countdown has finished.
     */
    TextView countDownTv;
    private EditText codeEdt;
    private CountTimeUtils mCountTimeUtils;

    /**
     * Replaced by sendCodeSuccess, so resending and binding use the number the last code was sent
     * to.
     */
    private String phoneNumber;

    public BindingPhoneCodeFrame(@NonNull Activity activity, BindingPhonePresenter mPresenter, String phoneNumber) {
        super(activity, mPresenter);
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_phone_binding_code");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        phoneTv = rootView.findViewById(loadId("faw_phone_tv"));
        countDownTv = rootView.findViewById(loadId("faw_count_down_tv"));
        codeEdt = rootView.findViewById(loadId("faw_code_edt"));
        closeImg.setOnClickListener(this);
        countDownTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The countdown length passed in is 120000, and onTick receives the value that is shown as
        // "Ns". Both callbacks post their work to the UI thread because Android views may only be
        // changed there.
        mCountTimeUtils = new CountTimeUtils(120000, new ICountDownListener() {
            @Override
            public void onFinish() {
                mActivity.runOnUiThread(() -> {
                    countDownTv.setEnabled(true);
                    countDownTv.setText("重新发送");
                });
            }

            @Override
            public void onTick(long second) {
                mActivity.runOnUiThread(() -> {
                    // Disabled on every tick so the label cannot request another code while the
                    // countdown runs.
                    countDownTv.setEnabled(false);
                    countDownTv.setText(second + "s后重新获取");
                });
            }
        });
        // Started at once because this frame only appears after a code has already been sent.
        mCountTimeUtils.start();
        phoneTv.setText("验证码已发送至" + "+86 " + phoneNumber);
        codeEdt.requestFocus();
        codeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed slice, so the full code is checked
                // on every edit.
                String code = codeEdt.getText().toString();
                // For example, "12" does nothing, "1234" calls bindingPhone, and typing a fifth
                // digit calls it again, because the test is at least four characters rather than
                // exactly four.
                if (code.length() >= 4 && CheckUtils.isNumeric(code)) {
                    rootPresenter.bindingPhone(phoneNumber, code);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id. The null checks keep a click that arrives before initView
        // from throwing.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            // 点击关闭
            rootPresenter.onDetached();
        } else if (countDownTv != null && v.getId() == countDownTv.getId()) {
            // 点击重新获取
            rootPresenter.getSmsCode(phoneNumber);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels only a running timer, so its callbacks stop updating a frame that has been
        // dismissed.
        if (mCountTimeUtils != null && mCountTimeUtils.isStart()) {
            mCountTimeUtils.cancel();
        }
    }

    /**
     * 重新倒计时
     */
    public void sendCodeSuccess(String phoneNumber) {
        // The field is set before posting, so the lambda and any later resend or bind read the new
        // number.
        this.phoneNumber = phoneNumber;
        mActivity.runOnUiThread(() -> {
            mCountTimeUtils.start();
            phoneTv.setText("验证码已发送至" + "+86 " + this.phoneNumber);
        });
    }
}
