/*
 * Holds the outcome of one login check. The no-argument constructor builds a failed result with a
 * fixed failure message. The eleven-argument constructor builds a successful result from the
 * verified fields. A caller branches on isVerifySuccess first, because a failed result leaves
 * every String field null and every int field 0. Only channelId and userName can change after
 * construction, through their setters.
 */
package com.zennerel.sdk.models;

/**
 * 登录校验结果
 */
public class MergeUserResult {

    // 是否校验成功
    private boolean verifySuccess;
    /**
     * Both constructors set this field: it is an empty string on success and a fixed message on
     * failure, so it is never null.
     */
    private String errorMsg;

    private String channelId;
    private String userId;
    private String sdkUserId;
    private String userName;
    private String sdkUserName;
    private String token;
    private int loginTime;
    private int registerTime;
    private int isRegister;
    private int isNextDayLogin;
    private String extension;

    /**
     * 登录结果解析失败
     */
    public MergeUserResult() {
        this.verifySuccess = false;
        this.errorMsg = "登录结果解析失败";
    }

    public MergeUserResult(String channelId, String userId, String sdkUserId, String userName, String sdkUserName, String token,
                           int loginTime, int registerTime, int isRegister, int isNextDayLogin, String extension) {
        // The constructor that runs decides success. verifySuccess and errorMsg have no setters,
        // so a result cannot change between success and failure afterwards.
        this.verifySuccess = true;
        this.errorMsg = "";
        this.channelId = channelId;
        this.userId = userId;
        this.sdkUserId = sdkUserId;
        this.userName = userName;
        this.sdkUserName = sdkUserName;
        this.token = token;
        this.loginTime = loginTime;
        this.registerTime = registerTime;
        this.isRegister = isRegister;
        this.isNextDayLogin = isNextDayLogin;
        this.extension = extension;
    }

    public boolean isVerifySuccess() {
        return verifySuccess;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSdkUserName() {
        return sdkUserName;
    }

    public String getToken() {
        return token;
    }

    public int getLoginTime() {
        return loginTime;
    }

    public int getRegisterTime() {
        return registerTime;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public int getIsNextDayLogin() {
        return isNextDayLogin;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * Prints every field, token included. On a failed result the user fields print as null and the
     * ints as 0, for example channelId=null and loginTime=0.
     */
    @Override
    public String toString() {
        return "MergeUserResult{verifySuccess=" + verifySuccess
                + ", errorMsg=" + errorMsg
                + ", channelId=" + channelId
                + ", userId=" + userId
                + ", sdkUserId=" + sdkUserId
                + ", userName=" + userName
                + ", sdkUserName=" + sdkUserName
                + ", token=" + token
                + ", loginTime=" + loginTime
                + ", registerTime=" + registerTime
                + ", isRegister=" + isRegister
                + ", isNextDayLogin=" + isNextDayLogin
                + ", extension=" + extension
                + "}";
    }
}
