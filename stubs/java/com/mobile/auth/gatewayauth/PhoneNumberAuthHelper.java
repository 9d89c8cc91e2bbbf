// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): no carrier network here, one-click auth always reports unavailable.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry point of the one-click login: environment check, login page and token. Results reach the
 * current TokenResultListener (the one given to getInstance, replaced by setAuthListener).
 */
public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static volatile PhoneNumberAuthHelper instance;

    private final Context mContext;
    private final PhoneNumberAuthHelperProxy mProxy = new PhoneNumberAuthHelperProxy();
    private TokenResultListener mTokenListener;
    private AuthUIControlClickListener mUIClickListener;
    private boolean closeAuthPageReturnBack;
    private boolean userControlAuthPageCancel;
    private AuthUIConfig mAuthUIConfig;
    private final Map<String, AuthRegisterViewConfig> mRegisterViews = new LinkedHashMap<>();

    private PhoneNumberAuthHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            synchronized (PhoneNumberAuthHelper.class) {
                if (instance == null) {
                    instance = new PhoneNumberAuthHelper(context);
                }
            }
        }
        instance.mTokenListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String authCode) {
        mProxy.setAuthCode(authCode);
    }

    public void closeAuthPageReturnBack(boolean closeAuthPageReturnBack) {
        this.closeAuthPageReturnBack = closeAuthPageReturnBack;
    }

    public void userControlAuthPageCancel() {
        this.userControlAuthPageCancel = true;
    }

    public void checkEnvAvailable(int serviceType) {
        mProxy.checkEnvAvailable(mTokenListener);
    }

    public void setAuthListener(TokenResultListener listener) {
        mTokenListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        mUIClickListener = listener;
    }

    /**
     * Opens the login page and fetches the token; without a carrier network no page opens and the
     * listener gets the failure.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        mProxy.getLoginToken(mTokenListener);
    }

    /**
     * No login page is ever open here.
     */
    public void quitLoginPage() {
    }

    /**
     * No login page, hence no loading indicator, is ever shown here.
     */
    public void hideLoginLoading() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mAuthUIConfig = config;
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        mRegisterViews.put(viewId, config);
    }

    public void removeAuthRegisterViewConfig() {
        mRegisterViews.clear();
    }
}
