// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): no carrier network here, one-click auth always reports unavailable.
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
