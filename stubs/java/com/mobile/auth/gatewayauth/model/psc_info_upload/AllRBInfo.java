// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth.model.psc_info_upload;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Answer of the vendor-config query: {"response":{"request_id":..,"result":{"code":..,"module_list":{"module":[..]}}}}.
 */
public class AllRBInfo {

    private PnsVendorQueryResponse response;

    /**
     * @return null when the text is empty or not such a JSON object
     */
    public static AllRBInfo fromJson(String json) {
        try {
            return new Gson().fromJson(json, AllRBInfo.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public PnsVendorQueryResponse getResponse() {
        return response;
    }
}
