/*
 * Shows the SMS code entry dialog for one phone number and starts a resend countdown as soon as
 * its data is set up. A fully entered code goes to SmsCodePresenter.login, and the resend link
 * calls getSmsCode. The presenter answers through requestSmsCodeSuccess, which restarts the
 * countdown and clears the input. The countdown timer is created in initData and then used by
 * onClick and requestSmsCodeSuccess, so both rely on initData having run. A duration event opened
 * in initView is closed either by the back button or by a successful login in the presenter.
 */
package com.fenvatro.sdk.ui.phone.login.sms;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.manager.EventTrackManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.widget.SmsCodeEdieText;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;
import com.zennerel.extension.common.utils.SoftInputUtils;

public class SmsCodeDialog extends PBaseDialog<SmsCodePresenter> implements SmsCodeContract.View {

    TextView countDownTv;
    TextView getCodeTv;
    private LinearLayoutCompat backLayout;
    private SmsCodeEdieText mCodeEdieText;
    private TextView contentTv;

    private String phoneNumber;
    /**
     * Passed back to showPhoneLogin when the user goes back, so the phone login screen reopens in
     * the same mode.
     */
    private final boolean showBackToPhoneAuth;
    private CountTimeUtils mCountTimeUtils;

    public SmsCodeDialog(@NonNull Activity activity,String phoneNumber,boolean showBackToPhoneAuth) {
        super(activity);
        this.phoneNumber = phoneNumber;
        this.showBackToPhoneAuth = showBackToPhoneAuth;
    }

    @Override
    protected SmsCodePresenter initPresenter() {
        return new SmsCodePresenter(mActivity,this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_phone_sms_code");
    }

    @Override
    protected void initView() {
        // Views are looked up by resource name strings through loadId.
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        mCodeEdieText = rootView.findViewById(loadId("faw_sms_code_edt"));
        contentTv = rootView.findViewById(loadId("faw_content_tv"));
        countDownTv = rootView.findViewById(loadId("faw_count_down_tv"));
        getCodeTv = rootView.findViewById(loadId("faw_get_code_tv"));

        backLayout.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);

        // 标记验证码弹框出现的时间
        EventTrackManager.getInstance().trackEventPageStart("verificationCodePopupTotalDuration");

    }

    @Override
    protected void initData() {

        // 120000L is given to the timer as its duration. Each tick hides the resend link and shows
        // the value passed to onTick followed by the retry suffix, and finishing swaps the link
        // back in. Both callbacks post to the UI thread, so they can update views whichever thread
        // the timer calls them on.
        mCountTimeUtils = new CountTimeUtils(120000L, new ICountDownListener() {
            @Override
            public void onFinish() {
                mActivity.runOnUiThread(()->{
                    getCodeTv.setVisibility(View.VISIBLE);
                    countDownTv.setVisibility(View.GONE);
                    countDownTv.setText("重新发送");
                });
            }

            @Override
            public void onTick(long second) {
                mActivity.runOnUiThread(()->{
                    getCodeTv.setVisibility(View.GONE);
                    countDownTv.setVisibility(View.VISIBLE);
                    countDownTv.setText(second + "s后重新获取");
                });
            }
        });
        // Started on open because the dialog treats a code as already sent when it appears, as the
        // content text states.
        mCountTimeUtils.start();

        // Both labels stay hidden until the first tick makes the countdown visible.
        getCodeTv.setVisibility(View.GONE);
        countDownTv.setVisibility(View.GONE);
        contentTv.setText("验证码已发送至+86 " + phoneNumber);

        mCodeEdieText.setOnInputListener(new SmsCodeEdieText.OnInputListener() {
            @Override
            public void onInput() {

            }

            // Fires once the widget holds a full code. That code and the stored phone number go
            // straight to login, whose empty check is the only validation of the code.
            @Override
            public void onComplete(String code) {
                mCodeEdieText.clearFocus();
                SoftInputUtils.hideSoftInput(mActivity);
                mPresenter.login(phoneNumber,code);
            }
        });

        SoftInputUtils.toggleSoftInput(mActivity);

    }

    @Override
    public void onClick(View view) {

        // Back closes the duration event opened in initView, reopens phone login, stops the
        // countdown and detaches the presenter.
        if (backLayout != null && view.getId() == backLayout.getId()){ // 返回按钮

            EventTrackManager.getInstance().trackEventPageFinish("verificationCodePopupTotalDuration");

            UiManager.getInstance().showPhoneLogin(mActivity,showBackToPhoneAuth);
            mCountTimeUtils.cancel();
            mPresenter.onDetached();
        }else if (getCodeTv != null && view.getId() == getCodeTv.getId()){ // 获取验证码

            // While the countdown runs, a tap only repeats the visible countdown text as a toast,
            // for example 95s后重新获取. Once it has finished, a tap records a resend event and
            // requests a new code.
            if (mCountTimeUtils != null && mCountTimeUtils.isStart()){
                toastMessage(countDownTv.getText().toString());
            }else{

                EventTrackManager.getInstance().trackEventSMSResend();

                mPresenter.getSmsCode(phoneNumber);
            }
        }else {
            super.onClick(view);
        }
    }

    @Override
    protected int initDialogWidth() {
        // Landscape widens the dialog to 400dp and portrait uses 300dp, both converted to pixels.
        if (ScreenUtils.isScreenLandscape(mActivity)){
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(300);
    }

    @Override
    public void requestSmsCodeSuccess(String phoneNumber) {
        // Runs on the UI thread because the presenter calls it from an API callback. It stores the
        // number actually sent, restarts the countdown and clears any partly typed code.
        mActivity.runOnUiThread(()->{

            this.phoneNumber = phoneNumber;
            mCountTimeUtils.start();
            getCodeTv.setVisibility(View.GONE);
            countDownTv.setVisibility(View.GONE);
            contentTv.setText("验证码已发送至+86 " + phoneNumber);
            mCodeEdieText.clearCode();
        });
    }
}
