/*
 * Mutable holder for one platform's ad slot within a merged ad request. It pairs the platform's
 * own slot ID with the merge slot ID and carries the request, user and app identifiers alongside.
 * Fields have no defaults or checks and stay null until their setters run.
 */
package com.zennerel.ads.platform.models;

/**
 * 单个广告平台的广告位信息
 */
public class MergeAdBean {

    /**
     * Null until set; nothing here falls back to AdPlatform.UNKNOWN.
     */
    private AdPlatform adPlatform;
    // 媒体应用ID
    private String appId;
    private String businessId;
    private String userId;
    // 请求ID
    private String reqId;
    // 广告平台广告位ID
    private String adUnitId;
    // Merge 广告位ID
    private String mergeAdUnitId;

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

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getMergeAdUnitId() {
        return mergeAdUnitId;
    }

    public void setMergeAdUnitId(String mergeAdUnitId) {
        this.mergeAdUnitId = mergeAdUnitId;
    }

    @Override
    public String toString() {
        // Lists all seven fields in declaration order and prints null ones as "null".
        return "MergeAdBean{adPlatform=" + adPlatform + ", appId=" + appId + ", businessId=" + businessId + ", userId=" + userId
                + ", reqId=" + reqId + ", adUnitId=" + adUnitId + ", mergeAdUnitId=" + mergeAdUnitId + "}";
    }
}
