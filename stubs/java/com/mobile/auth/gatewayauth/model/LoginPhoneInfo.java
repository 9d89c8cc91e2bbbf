// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): no carrier network here, one-click auth always reports unavailable.
package com.mobile.auth.gatewayauth.model;

/**
 * Masked phone number of the current SIM, as a carrier reports it.
 */
public class LoginPhoneInfo {

    private final String phoneNumber;

    public LoginPhoneInfo(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
