/*
 * The login result handed back to the game, filled through setters and serialised by Gson in
 * MergeChannelAdapter.onLoginResult. No field has @SerializedName, so the JSON keys are the Java
 * field names, and renaming a field changes that output.
 */
package com.fenvatro.sdk.models.account;

/**
 * 返回给游戏的登录结果
 */
public class ResultAccount {

    private String uid;

    private String username;

    /**
     * 是否已实名
     */
    private boolean trueName;

    /**
     * 1 成年 0 未成年
     */
    private int adult;

    /**
     * The value given to the game as token; per UserAccount, the session id (sid) is what goes
     * here.
     */
    private String token;

    /**
     * 登录返回的原始Json
     */
    private String extension;

    @Override
    public String toString() {
        return "ResultAccount{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", trueName=" + trueName +
                ", adult=" + adult +
                ", token='" + token + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isTrueName() {
        return trueName;
    }

    public void setTrueName(boolean trueName) {
        this.trueName = trueName;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
