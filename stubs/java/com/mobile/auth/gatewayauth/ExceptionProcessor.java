// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth;

import android.util.Log;

/**
 * Logs a throwable caught inside the SDK instead of letting it reach the app.
 */
public class ExceptionProcessor {

    public static void processException(Throwable throwable) {
        Log.e("PhoneAuthStandIn", "exception inside the auth stand-in", throwable);
    }
}
