/*
 * Deprecated, immutable login result. All eleven values are set once in the constructor and only
 * read afterwards.
 */
package com.cyvatix.mergeSdk.merge.verify;

/**
 * 旧版登录结果
 */
@Deprecated
public class SDKToken {

    private String channelId;
    private String userId;
    private String sdkUserId;
    private String userName;
    private String sdkUserName;
    private String token;
    private int loginTime;
    private int registerTime;
    /**
     * An int flag whose meaning the values themselves do not carry.
     */
    private int isRegister;
    private int isNextDayLogin;
    private String extension;

    /**
     * The arguments are positional, and several String parameters sit next to each other. Swapping
     * userId and sdkUserId, for example, compiles and is stored without any warning.
     */
    public SDKToken(String channelId, String userId, String sdkUserId, String userName, String sdkUserName, String token, int loginTime, int registerTime, int isRegister, int isNextDayLogin, String extension) {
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

    public String getChannelId() {
        return channelId;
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

    public String getSdkUserName() {
        return sdkUserName;
    }

    public String getToken() {
        return token;
    }

    /**
     * An int, so a value past 2147483647 cannot be held.
     */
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

    @Override
    public String toString() {
        // The token is part of the printed text.
        return "SDKToken{" +
                "channelId='" + channelId + '\'' +
                ", userId='" + userId + '\'' +
                ", sdkUserId='" + sdkUserId + '\'' +
                ", userName='" + userName + '\'' +
                ", sdkUserName='" + sdkUserName + '\'' +
                ", token='" + token + '\'' +
                ", loginTime=" + loginTime +
                ", registerTime=" + registerTime +
                ", isRegister=" + isRegister +
                ", isNextDayLogin=" + isNextDayLogin +
                ", extension='" + extension + '\'' +
                '}';
    }
}
