/*
 * Drives one-tap phone-number login through AliyunPhoneAuth. It checks the environment, opens the
 * SDK's auth page, receives a token through phoneAuthCallback and has the server verify that
 * token. Each failure or unavailable path falls back to the regular phone login screen via
 * UiManager and then calls onDetached. A successful login is reported to ChannelManager and also
 * detaches.
 */
package com.fenvatro.sdk.ui.phone.auth;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.EventTrackManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.phoneauth.aliyun.AliyunPhoneAuth;
import com.zennerel.extension.phoneauth.base.interfaces.PhoneAuthCallback;

public class PhoneAuthPresenter extends PBasePresneter<PhoneAuthContract.View> implements PhoneAuthContract.Presenter {

    public PhoneAuthPresenter(Activity mActivity, PhoneAuthContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void showPhoneAuthLogin() {
        // When the environment check fails, the SDK page is never opened, so the fallback screen
        // is shown at once and the presenter detaches.
        if (AliyunPhoneAuth.getInstance().isEnvAvailable()) {
            EventTrackManager.getInstance().trackEventOpenAliyunPhoneAuthPage();
            // phoneAuthCallback is an instance field initialised at construction, so it is set
            // before this call; every later step arrives through it.
            AliyunPhoneAuth.getInstance().startAuth(mActivity, phoneAuthCallback);
        } else {
            UiManager.getInstance().showPhoneLogin(mActivity, false);
            onDetached();
        }
    }

    /**
     * Sends the SDK token and carrier to the server for verification. The string returned on
     * success is treated as the account model and passed to ChannelManager.onLoginResult with an
     * empty second argument.
     */
    private void verifyTokenViaServer(String token, String carrier) {
        mView.showLoading("正在请求登录...");
        EventTrackManager.getInstance().trackEventAliyunLogin();
        ApiManager.getInstance().requestVerifyPhoneAuthToken(token, carrier, new IApiCallback() {
            @Override
            public void onSuccess(String accountModel) {
                mView.toastMessage("登录成功");
                ChannelManager.getInstance().onLoginResult(accountModel, "");
                onDetached();
            }

            @Override
            public void onFailed(String message) {
                mView.toastMessage(message);
                // A token the server rejects falls back to the regular phone login screen, just as
                // SDK-side failures do.
                UiManager.getInstance().showPhoneLogin(mActivity, false);
                onDetached();
            }
        });
    }

    /**
     * Receives the SDK's results and routes each one either to server verification or to another
     * login screen.
     */
    final PhoneAuthCallback phoneAuthCallback = new PhoneAuthCallback() {
        @Override
        public void onTokenSuccess(String token, String carrier) {
            Logger.debug("onTokenSuccess --> carrier : " + carrier);
            verifyTokenViaServer(token, carrier);
        }

        @Override
        public void onTokenFailure(int code, String msg) {
            Logger.debug("onTokenFailure --> code : " + code + " , msg : " + msg);
            mView.toastMessage(msg);
            UiManager.getInstance().showPhoneLogin(mActivity, false);
            onDetached();
        }

        @Override
        public void onAuthCancel() {

        }

        @Override
        public void onSignInSwitch(int type) {
            Logger.debug("onSignInSwitch --> type : " + type);
            // Type 0 opens phone login with true and type 1 opens account login; any other value
            // is only logged and leaves the presenter attached.
            if (type == 0) {
                UiManager.getInstance().showPhoneLogin(mActivity, true);
                onDetached();
            } else if (type == 1) {
                UiManager.getInstance().showAccountLogin(mActivity);
                onDetached();
            }
        }

        @Override
        public void onServiceNotAvailable() {
            Logger.debug("onServiceNotAvailable");
            UiManager.getInstance().showPhoneLogin(mActivity, false);
            onDetached();
        }
    };
}
