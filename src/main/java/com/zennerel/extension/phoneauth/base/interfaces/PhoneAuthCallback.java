/*
 * Receives the outcomes of phone authentication: token, failure, unavailable service, sign-in
 * switch or cancellation.
 */
package com.zennerel.extension.phoneauth.base.interfaces;

public interface PhoneAuthCallback {
    void onTokenSuccess(String source, String token);
    void onTokenFailure(int channel, String source);
    void onServiceNotAvailable();
    void onSignInSwitch(int target);
    void onAuthCancel();
}
