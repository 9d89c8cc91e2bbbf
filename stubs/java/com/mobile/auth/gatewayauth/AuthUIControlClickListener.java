// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Clicks on the auth page's own controls.
 */
public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String json);
}
