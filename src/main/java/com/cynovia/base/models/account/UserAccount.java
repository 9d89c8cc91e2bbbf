/*
 * Holds one account record that Gson fills from JSON, with each SerializedName mapping a wire key
 * such as userID, user, pwd or buoyState onto a field. Plain getters and setters expose the
 * fields. Three helpers turn the numeric or string flags into booleans.
 */
package com.cynovia.base.models.account;

import com.google.gson.annotations.SerializedName;

/**
 * Description : 用户账号 Bean
 */
public class UserAccount {

    @Override
    public String toString() {
        // Lists all fourteen fields, including password and token, under the label LoginResult.
        return "LoginResult{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                ", isRealName=" + isRealName +
                ", appId='" + appId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", subChannel='" + subChannel + '\'' +
                ", url='" + url + '\'' +
                ", floatViewState='" + floatViewState + '\'' +
                ", floatRedDotState='" + floatRedDotState + '\'' +
                ", floatUrl='" + floatUrl + '\'' +
                ", enterpriseId='" + enterpriseId + '\'' +
                '}';
    }

    /**
     * Gson fills these fields from the JSON keys in the annotations, not from the Java field
     * names. Renaming a field leaves parsing unchanged, while changing a key stops that value from
     * being read.
     */
    @SerializedName("userID")
    private String userId;

    @SerializedName("user")
    private String username;

    @SerializedName("pwd")
    private String password;

    /**
     * Has no SerializedName, so Gson reads it from the JSON key phone, which is the field name
     * itself.
     */
    private String phone;

    @SerializedName("token")
    private String token;

    /**
     * Kept as an int flag, and a missing key leaves the default of 0.
     */
    @SerializedName("isRealName")
    private int isRealName;

    @SerializedName("appID")
    private String appId;

    @SerializedName("channelID")
    private String channelId;

    @SerializedName("subChannel")
    private String subChannel;

    @SerializedName("url")
    private String url;

    /**
     * String flags read by isShowFloatView and isShowFloatRedDot, where only the exact text 1
     * counts as shown.
     */
    @SerializedName("buoyState")
    private String floatViewState;

    @SerializedName("redDot")
    private String floatRedDotState;

    @SerializedName("buoyUrl")
    private String floatUrl;
    // 企业号 ID
    @SerializedName("enterprise_id")
    private String enterpriseId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * True only for 1; any other number, including 0, gives false.
     */
    public boolean isRealName() {
        return isRealName == 1;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFloatViewState() {
        return floatViewState;
    }

    public void setFloatViewState(String floatViewState) {
        this.floatViewState = floatViewState;
    }

    public String getFloatRedDotState() {
        return floatRedDotState;
    }

    public void setFloatRedDotState(String floatRedDotState) {
        this.floatRedDotState = floatRedDotState;
    }

    /**
     * Calls equals on the stored state, so floatRedDotState must be non-null or this throws
     * NullPointerException.
     */
    public boolean isShowFloatRedDot() {
        return floatRedDotState.equals("1");
    }

    /**
     * The same rule applies to floatViewState: only the text 1 returns true, and the field must be
     * set first.
     */
    public boolean isShowFloatView() {
        return floatViewState.equals("1");
    }

    public String getFloatUrl() {
        return floatUrl;
    }

    public void setFloatUrl(String floatUrl) {
        this.floatUrl = floatUrl;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
