/*
 * Shows the second step of binding a phone number for the red packet flow: a code-entry frame that
 * starts a resend countdown as soon as its data is set up, shows the target number, and submits
 * the typed code to the shared RedPacketBindingPhonePresenter once it looks complete. The resend
 * button is disabled during each tick and enabled again when the countdown finishes.
 * sendCodeSuccess switches the frame to a new number and restarts the countdown. dismiss stops a
 * running countdown.
 */
package com.fenvatro.sdk.ui.phone.binding.redPacket.frame;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.ui.phone.binding.redPacket.RedPacketBindingPhonePresenter;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.CountTimeUtils;

public class RedPacketBindingPhoneCodeFrame extends PBaseFrameLayout<RedPacketBindingPhonePresenter> {

    /**
     * Number the code was sent to; both bindingPhone and a resend use it, and sendCodeSuccess
     * replaces it.
     */
    private String phoneNumber;
    private EditText codeEdt;
    TextView countDownTv;
    private CountTimeUtils mCountTimeUtils;
    private ImageView closeImg;
    private TextView phoneTv;

    public RedPacketBindingPhoneCodeFrame(@NonNull Activity activity, RedPacketBindingPhonePresenter mPresenter, String phoneNumber) {
        super(activity, mPresenter);
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_layout_frame_phone_binding_code");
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

        // The countdown is built with 120 * 1000L (120000). Its callbacks are posted with
        // runOnUiThread because they change a TextView.
        mCountTimeUtils = new CountTimeUtils(120 * 1000L, new ICountDownListener() {
            @Override
            public void onFinish() {
                mActivity.runOnUiThread(() -> {
                    countDownTv.setEnabled(true);
                    // The resend label is set only here, so the view becomes clickable again only
                    // after a full countdown.
                    countDownTv.setText("重新发送");
                });
            }

            @Override
            public void onTick(long second) {
                mActivity.runOnUiThread(() -> {
                    countDownTv.setEnabled(false);
                    countDownTv.setText(second + "s" + "后重新获取");
                });
            }
        });
        // Started right away because this frame is shown after a code has already been sent.
        mCountTimeUtils.start();

        // The number is shown with a fixed +86 prefix whatever its format.
        phoneTv.setText("验证码已发送至" + "+86 " + phoneNumber);

        codeEdt.requestFocus();
        codeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field, not s. Once the text is at least 4 characters and numeric,
                // every further change submits again: "1234" submits, and typing a fifth digit
                // submits "12345" too.
                String codeText = codeEdt.getText().toString();
                if (codeText.length() >= 4 && CheckUtils.isNumeric(codeText)) {
                    rootPresenter.bindingPhone(phoneNumber, codeText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (closeImg != null && view.getId() == closeImg.getId()) {
            // Close does not dismiss the frame directly; it hands teardown to the presenter.
            rootPresenter.onDetached();
        } else if (countDownTv != null && view.getId() == countDownTv.getId()) {
            // Asks for a new code using the number this frame already holds.
            rootPresenter.getSmsCode(phoneNumber);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops a running countdown so ticks no longer update views after dismissal; the null
        // check covers a dismiss before initData has run.
        if (mCountTimeUtils != null && mCountTimeUtils.isStart()) {
            mCountTimeUtils.cancel();
        }
    }

    public void sendCodeSuccess(String phone) {
        this.phoneNumber = phone;
        // The restart and the label update both run on the UI thread, so this method may be called
        // from a background callback.
        mActivity.runOnUiThread(() -> {
            mCountTimeUtils.start();
            phoneTv.setText("验证码已发送至" + "+86 " + phoneNumber);
        });
    }

}
