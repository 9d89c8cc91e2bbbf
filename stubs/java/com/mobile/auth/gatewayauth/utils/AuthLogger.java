// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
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
