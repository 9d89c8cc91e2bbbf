// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth.model;

/**
 * What one auth request did, kept for the SDK's own monitoring.
 */
public class MonitorStruct {

    private String cache;
    private String carrierFailedResultData;
    private String phoneNumber;
    private String authSdkCode;

    public void setCache(String cache) {
        this.cache = cache;
    }

    public String getCache() {
        return cache;
    }

    public void setCarrierFailedResultData(String carrierFailedResultData) {
        this.carrierFailedResultData = carrierFailedResultData;
    }

    public String getCarrierFailedResultData() {
        return carrierFailedResultData;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAuthSdkCode(String authSdkCode) {
        this.authSdkCode = authSdkCode;
    }

    public String getAuthSdkCode() {
        return authSdkCode;
    }
}
