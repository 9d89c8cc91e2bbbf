// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth.manager;

/**
 * Result of a carrier request: a CarrierResult (or LoginPhoneInfo) on success, a CarrierResult on error.
 */
public interface RequestCallback {

    void onSuccess(Object result);

    void onError(Object result);
}
