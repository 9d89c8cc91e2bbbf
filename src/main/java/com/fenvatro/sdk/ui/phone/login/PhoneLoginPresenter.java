/*
 * Checks the phone number entered in PhoneLoginDialog, requests an SMS code through ApiManager,
 * and on success records the number and send time in a preferences cache before opening the
 * code-entry screen. Validation stops before any network call, and a failure only shows the error.
 */
package com.fenvatro.sdk.ui.phone.login;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.UiManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class PhoneLoginPresenter extends PBasePresneter<PhoneLoginContract.View>
        implements PhoneLoginContract.Presenter {

    public PhoneLoginPresenter(Activity mActivity, PhoneLoginContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void getSmsCode(String phoneNumber,boolean showBackToPhoneAuth) {

        // Empty input is checked first, so an empty field gets the "enter phone number" message,
        // not the format one.
        if (TextUtils.isEmpty(phoneNumber)) {
            mView.toastMessage("请输入手机号");
            return;

        } else if (!CheckUtils.checkPhoneFormat(phoneNumber)) {
            mView.toastMessage("请输入正确的手机号");
            return;
        }

        mView.showLoading("正在发送手机验证码...");
        // The number is passed as both of the first two arguments, with the action "send".
        ApiManager.getInstance().sendSmsCode(phoneNumber, phoneNumber, "send", new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                //记录最后一次发送验证码的手机号和发送时间
                SharedPreferencesUtils.saveCacheData( mActivity, "Base5aw","PhoneCodeLoginLastSendCodePhone",phoneNumber);
                // The timestamp is the current time in milliseconds, cached next to the number
                // under the same group key.
                SharedPreferencesUtils.saveCacheData( mActivity, "Base5aw","PhoneCodeLoginLastSendCodeCountTime", System.currentTimeMillis());
                mView.toastMessage("短信验证码已发送至您手机\n请注意查收");
                // The flag from the login dialog is forwarded so the code screen can also offer
                // the back-to-phone-auth option; this presenter then detaches.
                UiManager.getInstance().showPhoneSmsCode(mActivity, phoneNumber,showBackToPhoneAuth);
                onDetached();
            }

            @Override
            public void onFailed(String error) {
                // On failure the presenter stays attached, so the user can fix the number and try
                // again.
                mView.toastMessage(error);
            }
        });

    }
}
