// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth.manager.compat;

/**
 * Maps a carrier result code to the code reported to the app. The stand-in has no carrier, so
 * codes pass through unchanged.
 */
public class ResultCodeProcessor {

    public String convertCode(String carrierCode) {
        return carrierCode;
    }
}
