/*
 * Mutable carrier for one platform's initialization values, filled through setters and read back
 * through getters; no field has a default or is validated, so each stays null until set.
 */
package com.zennerel.ads.platform.models;

/**
 * 广告平台初始化参数
 */
public class MediationAdapterConfig {

    private AdPlatform adPlatform;
    private String appId;
    private String appKey;
    private String appName;

    public AdPlatform getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(AdPlatform adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String toString() {
        // Prints every field, appKey included, in declaration order; null fields appear as "null".
        return "MediationAdapterConfig{adPlatform=" + adPlatform + ", appId=" + appId + ", appKey=" + appKey + ", appName=" + appName + "}";
    }
}
