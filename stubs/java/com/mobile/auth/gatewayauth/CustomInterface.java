// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): no carrier network here, one-click auth always reports unavailable.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Click on a view that the app added to the auth page.
 */
public interface CustomInterface {

    void onClick(Context context);
}
