/*
 * A Gson model of the SDK switch configuration returned by the server. Integer switch fields are
 * exposed only through boolean getters that return true for exactly 1. So 0, any other number, or
 * a missing field (int default 0) reads as off. Name, company, appId and appKey also have setters;
 * the customer-service fields are filled only by deserialisation.
 */
package com.fenvatro.sdk.models;

import com.google.gson.annotations.SerializedName;

/**
 * Sdk配置信息（sdk.game.switchState 返回的 data），开关字段 1 为开启
 */
public class SdkConfigInfo {

    private String appId;

    private String appKey;

    @SerializedName("sdkName")
    private String sdkName;

    @SerializedName("company")
    private String company;

    /**
     * Kept as the server's raw int; read it through getOnlyPhoneLogin, which turns it into a
     * boolean.
     */
    @SerializedName("onlyPhoneLogin")
    private int onlyPhoneLogin;

    @SerializedName("showSdkLogo")
    private int showSdkLogo;

    @SerializedName("showOnlineService")
    private int showOnlineService;

    @SerializedName("showOtherWayFindPass")
    private int showOtherWayFindPass;

    /**
     * The contact fields stay null when the server leaves them out; no defaults are supplied.
     */
    @SerializedName("customerServiceWeChatAccount")
    private String customerServiceWeChatAccount;

    @SerializedName("qrCodeUrl")
    private String qrCodeUrl;

    @SerializedName("customerServiceWebSite")
    private String customerServiceWebSite;

    @SerializedName("customerServicePhoneNumber")
    private String customerServicePhoneNumber;

    /**
     * appId is printed but appKey is not.
     */
    @Override
    public String toString() {
        return "SdkConfigInfo{" +
                "appId='" + appId + '\'' +
                ", sdkName='" + sdkName + '\'' +
                ", company='" + company + '\'' +
                ", onlyPhoneLogin=" + onlyPhoneLogin +
                ", showSdkLogo=" + showSdkLogo +
                ", showOnlineService=" + showOnlineService +
                ", showOtherWayFindPass=" + showOtherWayFindPass +
                ", customerServiceWeChatAccount='" + customerServiceWeChatAccount + '\'' +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                ", customerServiceWebSite='" + customerServiceWebSite + '\'' +
                ", customerServicePhoneNumber='" + customerServicePhoneNumber + '\'' +
                '}';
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

    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Example: onlyPhoneLogin 1 gives true; 2 or an absent key gives false.
     */
    public boolean getOnlyPhoneLogin() {
        return onlyPhoneLogin == 1;
    }

    public boolean getShowSdkLogo() {
        return showSdkLogo == 1;
    }

    public boolean getShowOnlineService() {
        return showOnlineService == 1;
    }

    public boolean getShowOtherWayFindPass() {
        return showOtherWayFindPass == 1;
    }

    public String getCustomerServiceWeChatAccount() {
        return customerServiceWeChatAccount;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getCustomerServiceWebSite() {
        return customerServiceWebSite;
    }

    public String getCustomerServicePhoneNumber() {
        return customerServicePhoneNumber;
    }
}
