/*
 * Validates phone and code input for the SMS dialog and makes the API calls behind it. getSmsCode
 * checks the number, sends a code, caches the number and send time, then tells the view to restart
 * its countdown. login sends the number and code, hands the result to ChannelManager and closes
 * the duration event that the dialog opened.
 */
package com.fenvatro.sdk.ui.phone.login.sms;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.EventTrackManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class SmsCodePresenter extends PBasePresneter<SmsCodeContract.View> implements SmsCodeContract.Presenter {

    public SmsCodePresenter(Activity activity, SmsCodeContract.View view) {
        super(activity, view);
    }

    @Override
    public void login(String phoneNumber, String code) {

        // Only emptiness is checked here, so a code of any length goes to the server as entered.
        if (TextUtils.isEmpty(code)){
            mView.toastMessage("请输入验证码");
            return;
        }

        mView.showLoading("正在验证中...");

        EventTrackManager.getInstance().trackEventPhoneLogin();

        // On success the forward URL is handed to ChannelManager with an empty second argument and
        // the presenter detaches; on failure the server message is toasted.
        ApiManager.getInstance().phoneSmsLogin(phoneNumber, phoneNumber, code, new IApiCallback() {
            @Override
            public void onSuccess(String forwardUrl) {
                mView.toastMessage("登录成功");
                mView.hideLoading();
                ChannelManager.getInstance().onLoginResult(forwardUrl,"");

                EventTrackManager.getInstance().trackEventPageFinish("verificationCodePopupTotalDuration");

                onDetached();
            }

            @Override
            public void onFailed(String msg) {
                mView.toastMessage(msg);
            }
        });
    }

    @Override
    public void getSmsCode(String number) {

        // Checks run in order, emptiness first and then format, so an empty number gets the input
        // prompt rather than the format error.
        if (TextUtils.isEmpty(number)){
            mView.toastMessage("请输入手机号");
            return;
        }

        if (!CheckUtils.checkPhoneFormat(number)){
            mView.toastMessage("请输入正确的手机号");
            return;
        }

        mView.showLoading("正在发送手机验证码...");
        ApiManager.getInstance().sendSmsCode(number, number, "send", new IApiCallback() {
            @Override
            public void onSuccess(String msg) {

                // Saved in the Base5aw store: the number that received the code and the send time
                // in epoch milliseconds.
                SharedPreferencesUtils.saveCacheData(mActivity,"Base5aw","PhoneCodeLoginLastSendCodePhone",number);
                SharedPreferencesUtils.saveCacheData(mActivity,"Base5aw","PhoneCodeLoginLastSendCodeCountTime",System.currentTimeMillis());

                mView.hideLoading();
                mView.requestSmsCodeSuccess(number);
            }

            @Override
            public void onFailed(String msg) {
                mView.toastMessage(msg);
            }
        });
    }
}
