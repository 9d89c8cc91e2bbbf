/*
 * A Gson model of the logged-in user, parsed from the data object of the login response. The
 * identity fields (uid, user name, sid, token) have no setters and are filled only by
 * deserialisation. The phone and real-name fields can be updated afterwards through setters.
 * Integer flags are read through boolean getters that are true only for exactly 1. extension is
 * transient, so Gson neither reads nor writes it, and only setExtension fills it.
 */
package com.fenvatro.sdk.models.account;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 当前登录账号（登录接口返回的 data），标记字段 1 为是
 */
public class UserAccount {

    @SerializedName("uid")
    private String uid;

    @SerializedName("user_name")
    private String userName;

    /**
     * 会话id，请求参数 sid，并作为登录结果的 token 返回给游戏
     */
    @SerializedName("sid")
    private String sid;

    /**
     * 手机号token登录用的 token，保存在本地账号中
     */
    @SerializedName("token")
    private String token;

    /**
     * The mobile number and the binding flag have setters, so they can change after parsing.
     */
    @SerializedName("mobile")
    private String mobile;

    /**
     * An absent key leaves 0, so isBindMobile returns false.
     */
    @SerializedName("is_bind_mobile")
    private int isBindMobile;

    /**
     * 实名姓名（脱敏），有值表示已实名
     */
    @SerializedName("real_name")
    private String realName;

    /**
     * Like realName, this can be set after parsing, but isRealName looks only at realName, not at
     * this field.
     */
    @SerializedName("id_card")
    private String idCard;

    /**
     * 实名类型，4 需要定时实名心跳
     */
    @SerializedName("real_name_type")
    private Integer realNameType;

    /**
     * 1 成年 0 未成年
     */
    @SerializedName("adult")
    private int adult;

    @SerializedName("is_logouting")
    private int isLogouting;

    @SerializedName("show_red_packet")
    private int showRedPacketFloat;

    @SerializedName("is_test")
    private int isTest;

    @SerializedName("is_anchor")
    private int isAnchor;

    /**
     * VIP状态 1/2/3
     */
    @SerializedName("vip_status")
    private int vipStatus;

    /**
     * 登录返回的原始Json
     */
    private transient String extension;

    /**
     * token and extension are left out of the printed text.
     */
    @Override
    public String toString() {
        return "UserAccount{" +
                "uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", sid='" + sid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", isBindMobile=" + isBindMobile +
                ", realName='" + realName + '\'' +
                ", idCard='" + idCard + '\'' +
                ", realNameType=" + realNameType +
                ", adult=" + adult +
                ", isLogouting=" + isLogouting +
                ", showRedPacketFloat=" + showRedPacketFloat +
                ", isTest=" + isTest +
                ", isAnchor=" + isAnchor +
                ", vipStatus=" + vipStatus +
                '}';
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getSid() {
        return sid;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isBindMobile() {
        return isBindMobile == 1;
    }

    public void setIsBindMobile(int isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so any non-empty masked name counts as
     * verified.
     */
    public boolean isRealName() {
        return !TextUtils.isEmpty(realName);
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * An Integer, so a missing real_name_type stays null rather than 0; unboxing it into an int
     * without a null check would throw NullPointerException.
     */
    public Integer getRealNameType() {
        return realNameType;
    }

    /**
     * An absent adult key leaves 0, which reads as minor under the 1/0 convention.
     */
    public int getAdult() {
        return adult;
    }

    public boolean isLogouting() {
        return isLogouting == 1;
    }

    public boolean isShowRedPacketFloat() {
        return showRedPacketFloat == 1;
    }

    public boolean isTest() {
        return isTest == 1;
    }

    public boolean isAnchor() {
        return isAnchor == 1;
    }

    /**
     * Returned as the raw number; unlike the other int fields, it is not turned into a boolean.
     */
    public int getVipStatus() {
        return vipStatus;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
