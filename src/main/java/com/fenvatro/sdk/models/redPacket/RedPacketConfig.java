/*
 * A read-only Gson model of the red-packet activity config from the server. It has getters only,
 * so its values come solely from deserialisation through the no-argument constructor. Integer
 * flags are true only for exactly 1. Amounts, rules, the server list and the share data are kept
 * as raw text.
 */
package com.fenvatro.sdk.models.redPacket;

import com.google.gson.annotations.SerializedName;

/**
 * 红包活动配置（sdk.activity.userGain 返回的 config），开关字段 1 为是
 */
public class RedPacketConfig {

    /**
     * 参与活动的区服，如 ["3","7"]
     */
    @SerializedName("activityServer")
    private String activityServer;

    @SerializedName("roleParticipate")
    private int roleParticipate;

    @SerializedName("participateRoleName")
    private String participateRoleName;

    @SerializedName("activityRule")
    private String activityRule;

    @SerializedName("showCarveRedPacket")
    private int showCarveRedPacket;

    @SerializedName("showReChargeRedPacket")
    private int showReChargeRedPacket;

    @SerializedName("showLightingRedPacket")
    private int showLightingRedPacket;

    @SerializedName("showLoginRedPacket")
    private int showLoginRedPacket;

    /**
     * The pool amount is kept as text in whatever format the server sends.
     */
    @SerializedName("loginBonusPoolAmount")
    private String loginBonusPoolAmount;

    /**
     * Read through isLoginReachStandard: 1 gives true, while 0, another number or an absent key
     * gives false.
     */
    @SerializedName("loginReachStandard")
    private int loginReachStandard;

    @SerializedName("shareGameCode")
    private String shareGameCode;

    @SerializedName("shareGameLink")
    private String shareGameLink;

    /**
     * A no-argument constructor that Gson can use to create instances; any key missing from the
     * JSON leaves its field at the Java default (0 or null).
     */
    public RedPacketConfig() {
    }

    @Override
    public String toString() {
        return "RedPacketConfig{" +
                "activityServer='" + activityServer + '\'' +
                ", roleParticipate=" + roleParticipate +
                ", participateRoleName='" + participateRoleName + '\'' +
                ", activityRule='" + activityRule + '\'' +
                ", showCarveRedPacket=" + showCarveRedPacket +
                ", showReChargeRedPacket=" + showReChargeRedPacket +
                ", showLightingRedPacket=" + showLightingRedPacket +
                ", showLoginRedPacket=" + showLoginRedPacket +
                ", loginBonusPoolAmount='" + loginBonusPoolAmount + '\'' +
                ", loginReachStandard=" + loginReachStandard +
                ", shareGameCode='" + shareGameCode + '\'' +
                ", shareGameLink='" + shareGameLink + '\'' +
                '}';
    }

    /**
     * Returned unparsed, so checking whether a server id is in the list means parsing this text
     * first.
     */
    public String getActivityServer() {
        return activityServer;
    }

    /**
     * True only when roleParticipate is 1; the participating role's name is held separately, in
     * participateRoleName.
     */
    public boolean isRroleParticipate() {
        return roleParticipate == 1;
    }

    public String getParticipateRoleName() {
        return participateRoleName;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public boolean isShowCarveRedPacket() {
        return showCarveRedPacket == 1;
    }

    public boolean isShowReChargeRedPacket() {
        return showReChargeRedPacket == 1;
    }

    public boolean isShowLightingRedPacket() {
        return showLightingRedPacket == 1;
    }

    public boolean isShowLoginRedPacket() {
        return showLoginRedPacket == 1;
    }

    public String getLoginBonusPoolAmount() {
        return loginBonusPoolAmount;
    }

    public boolean isLoginReachStandard() {
        return loginReachStandard == 1;
    }

    public String getShareGameCode() {
        return shareGameCode;
    }

    public String getShareGameLink() {
        return shareGameLink;
    }
}
