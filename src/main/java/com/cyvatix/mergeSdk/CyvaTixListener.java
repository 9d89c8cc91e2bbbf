/*
 * Deprecated callbacks for init, generic results, login, logout and payment. The login result
 * arrives as an SDKToken.
 */
package com.cyvatix.mergeSdk;

import com.cyvatix.mergeSdk.merge.verify.SDKToken;

/**
 * 旧版 SDK 回调
 */
@Deprecated
public interface CyvaTixListener {

    void onInit();

    void onResult(int code, String msg);

    void onLoginResult(SDKToken token);

    void onLogout();

    void onPayResult(String orderId);
}
