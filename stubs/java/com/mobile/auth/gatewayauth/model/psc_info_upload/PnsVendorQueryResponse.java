// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth.model.psc_info_upload;

public class PnsVendorQueryResponse {

    private String request_id;
    private Result result;

    public String getRequest_id() {
        return request_id;
    }

    public Result getResult() {
        return result;
    }
}
