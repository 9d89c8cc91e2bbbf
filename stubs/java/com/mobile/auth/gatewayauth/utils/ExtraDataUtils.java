// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth.utils;

import org.json.JSONObject;

/**
 * Extra data of a failed request: the carrier's own code and message as JSON text.
 */
public class ExtraDataUtils {

    public static String create(String carrierCode, String carrierMessage) {
        try {
            JSONObject object = new JSONObject();
            object.put("carrierCode", carrierCode);
            object.put("carrierMsg", carrierMessage);
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
