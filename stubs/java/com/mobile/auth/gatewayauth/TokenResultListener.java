// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): no carrier network here, one-click auth always reports unavailable.
package com.mobile.auth.gatewayauth;

/**
 * Receives the JSON text of a TokenRet.
 */
public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
