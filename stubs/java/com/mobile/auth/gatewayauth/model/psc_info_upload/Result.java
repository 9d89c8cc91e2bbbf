// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): no carrier network here, one-click auth always reports unavailable.
package com.mobile.auth.gatewayauth.model.psc_info_upload;

public class Result {

    private String code;
    private ModuleList module_list;

    public String getCode() {
        return code;
    }

    public ModuleList getModule_list() {
        return module_list;
    }
}
