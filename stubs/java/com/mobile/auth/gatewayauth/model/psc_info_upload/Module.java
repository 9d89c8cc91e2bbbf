// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth.model.psc_info_upload;

/**
 * One carrier vendor's access data, each field AES-encrypted.
 */
public class Module {

    private String vendor_access_id;
    private String vendor_access_secret;
    private String vendor_key;

    public String getVendor_access_id() {
        return vendor_access_id;
    }

    public String getVendor_access_secret() {
        return vendor_access_secret;
    }

    public String getVendor_key() {
        return vendor_key;
    }
}
