// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.utils.AuthLogger;
import com.mobile.auth.gatewayauth.utils.ExtraDataUtils;

import java.util.UUID;

/**
 * Runs the auth requests of PhoneNumberAuthHelper and hands their results to the listener as
 * TokenRet JSON. Without the setting -Dstandin.phoneAuth=1 (and a SIM number on the device) there
 * is no carrier network here, so every request ends with {@link #CODE_NO_CARRIER}. (No anonymous classes here: their class names would clash with the
 * PhoneNumberAuthHelperProxy$N callbacks in the app's sources.)
 */
public class PhoneNumberAuthHelperProxy {

    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_ENV_OK = "600024";
    public static final String CODE_NO_CARRIER = "600008";
    public static final String MSG_NO_CARRIER = "无运营商网络，一键登录不可用";

    private final AuthLogger mLogger = new AuthLogger();
    private final ResultCodeProcessor mProcessor = new ResultCodeProcessor();
    private String mAuthCode;
    private String mPhoneNumber;
    private volatile boolean mRequesting;

    void setAuthCode(String authCode) {
        mAuthCode = authCode;
    }

    /**
     * Environment check: with a carrier network (the device's number) onTokenSuccess, else onTokenFailed.
     */
    void checkEnvAvailable(TokenResultListener listener, String deviceNumber) {
        mRequesting = true;
        if (deviceNumber != null) {
            finishRequest(this);
            if (listener != null) listener.onTokenSuccess(new TokenRet(CODE_ENV_OK, "终端支持认证", null).toJsonString());
            return;
        }
        dispatchTokenFailed(this, CODE_NO_CARRIER, MSG_NO_CARRIER, ExtraDataUtils.create("", ""), mAuthCode, listener, mProcessor, new MonitorStruct(), UUID.randomUUID().toString());
    }

    /**
     * Login token request: answers through the listener's onTokenFailed.
     */
    void getLoginToken(TokenResultListener listener) {
        mRequesting = true;
        dispatchLoginTokenFailed(this, CODE_NO_CARRIER, MSG_NO_CARRIER, ExtraDataUtils.create("", ""), mAuthCode, listener, mProcessor, new MonitorStruct(), UUID.randomUUID().toString());
    }

    /** The login page's token: onTokenSuccess with it. */
    void loginTokenReady(TokenResultListener listener, String token) {
        dispatchLoginTokenSuccess(this, false, mAuthCode, mProcessor, new MonitorStruct(), token, listener, UUID.randomUUID().toString());
    }

    /** The login page ended without a token (cancelled, switched): onTokenFailed with this code. */
    void loginCancelled(TokenResultListener listener, String code, String message) {
        dispatchLoginTokenFailed(this, code, message, ExtraDataUtils.create("", ""), mAuthCode, listener, mProcessor, new MonitorStruct(), UUID.randomUUID().toString());
    }

    boolean isRequesting() {
        return mRequesting;
    }

    public void savePhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    String getPhoneNumber() {
        return mPhoneNumber;
    }

    static AuthLogger getLogger(PhoneNumberAuthHelperProxy proxy) {
        return proxy.mLogger;
    }

    static void finishRequest(PhoneNumberAuthHelperProxy proxy) {
        proxy.mRequesting = false;
    }

    static void dispatchTokenSuccess(PhoneNumberAuthHelperProxy proxy, boolean fromCarrier, String authCode, TokenResultListener listener, ResultCodeProcessor processor, String resultData, MonitorStruct monitor, String requestId) {
        monitor.setAuthSdkCode(CODE_SUCCESS);
        proxy.mLogger.d("token success, request", requestId);
        if (listener != null) {
            listener.onTokenSuccess(new TokenRet(CODE_SUCCESS, "获取token成功", resultData).toJsonString());
        }
    }

    static void dispatchTokenFailed(PhoneNumberAuthHelperProxy proxy, String code, String message, String extraData, String authCode, TokenResultListener listener, ResultCodeProcessor processor, MonitorStruct monitor, String requestId) {
        String sdkCode = processor.convertCode(code);
        monitor.setAuthSdkCode(sdkCode);
        finishRequest(proxy);
        proxy.mLogger.e("token failed, request", requestId, sdkCode, message, extraData);
        if (listener != null) {
            listener.onTokenFailed(new TokenRet(sdkCode, message, null).toJsonString());
        }
    }

    static void dispatchLoginTokenSuccess(PhoneNumberAuthHelperProxy proxy, boolean fromCarrier, String authCode, ResultCodeProcessor processor, MonitorStruct monitor, String resultData, TokenResultListener listener, String requestId) {
        dispatchTokenSuccess(proxy, fromCarrier, authCode, listener, processor, resultData, monitor, requestId);
    }

    static void dispatchLoginTokenFailed(PhoneNumberAuthHelperProxy proxy, String code, String message, String extraData, String authCode, TokenResultListener listener, ResultCodeProcessor processor, MonitorStruct monitor, String requestId) {
        dispatchTokenFailed(proxy, code, message, extraData, authCode, listener, processor, monitor, requestId);
    }
}
