// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Click on a view that the app added to the auth page.
 */
public interface CustomInterface {

    void onClick(Context context);
}
