// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): no carrier network here, one-click auth always reports unavailable.
package com.mobile.auth.gatewayauth.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * The SDK's logger.
 */
public class AuthLogger {

    public void e(String... messages) {
        Log.e("PhoneAuthStandIn", TextUtils.join(" ", messages));
    }

    public void d(String... messages) {
        Log.d("PhoneAuthStandIn", TextUtils.join(" ", messages));
    }
}
