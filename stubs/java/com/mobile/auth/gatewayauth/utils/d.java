// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth.utils;

/**
 * Vendor type of a vendor key: 1 mobile, 2 unicom, 3 telecom, 4 unknown.
 */
public class d {

    public static int a(String vendorKey) {
        if (vendorKey == null) {
            return 4;
        }
        if (vendorKey.startsWith("cm")) {
            return 1;
        }
        if (vendorKey.startsWith("cu")) {
            return 2;
        }
        if (vendorKey.startsWith("ct")) {
            return 3;
        }
        return 4;
    }
}
