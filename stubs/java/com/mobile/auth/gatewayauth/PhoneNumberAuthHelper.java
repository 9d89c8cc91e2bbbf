// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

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

    private Context mContext;
    private final PhoneNumberAuthHelperProxy mProxy = new PhoneNumberAuthHelperProxy();
    private TokenResultListener mTokenListener;
    private AuthUIControlClickListener mUIClickListener;
    private boolean closeAuthPageReturnBack;
    private boolean userControlAuthPageCancel;
    private AuthUIConfig mAuthUIConfig;
    private final Map<String, AuthRegisterViewConfig> mRegisterViews = new LinkedHashMap<>();
    private LoginAuthPage mPage;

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
        instance.mContext = context.getApplicationContext();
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
        mProxy.checkEnvAvailable(mTokenListener, deviceNumber());
    }

    public void setAuthListener(TokenResultListener listener) {
        mTokenListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        mUIClickListener = listener;
    }

    /**
     * Opens the login page, whose login button fetches the token; without a carrier network no page
     * opens and the listener gets the failure.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        String number = deviceNumber();
        if (number == null) {
            mProxy.getLoginToken(mTokenListener);
            return;
        }
        quitLoginPage();
        LoginAuthPage page = new LoginAuthPage(context, this, mAuthUIConfig, mRegisterViews.values(), number);
        mPage = page;
        // the page opens after the caller's own screens, over them
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mPage == page) page.show();
        });
    }

    public void quitLoginPage() {
        if (mPage != null && mPage.isShowing()) mPage.dismiss();
        mPage = null;
    }

    public void hideLoginLoading() {
        if (mPage != null) mPage.showLoading(false);
    }

    /**
     * The number of the device's SIM when the carrier network serves one-click login here (the
     * stand-in's setting -Dstandin.phoneAuth=1), else null.
     */
    private String deviceNumber() {
        if (!"1".equals(System.getProperty("standin.phoneAuth"))) return null;
        try {
            String number = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return number != null && number.matches("1\\d{10}") ? number : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The page's login: the carrier's token for the device's number, one use each. */
    void onPageLogin() {
        if (mPage == null) return;
        mPage.showLoading(true);
        String token = Base64.encodeToString((deviceNumber() + ":" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        mProxy.loginTokenReady(mTokenListener, token);
    }

    /** The page's back button or key: the user cancels; the page closes itself unless the app does that. */
    void onPageCancel() {
        onPageClick("700000");
        mProxy.loginCancelled(mTokenListener, "700000", "用户取消登录");
        if (!userControlAuthPageCancel) quitLoginPage();
    }

    /** The page's own "other ways" entry. */
    void onPageSwitch() {
        onPageClick("700001");
        mProxy.loginCancelled(mTokenListener, "700001", "用户切换其他登录方式");
    }

    void onPageClick(String code) {
        if (mUIClickListener != null) mUIClickListener.onClick(code, mPage == null ? mContext : mPage.getContext(), "{}");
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
