/*
 * Holds one entry parsed by Gson from either a red packet list or a withdrawal detail list. The
 * same class serves both, so an entry normally fills only one group of fields. The other fields
 * keep Java defaults: 0 for int, null for String and Integer. Parsing sets the private fields by
 * their JSON keys, and callers read them through the getters. Only the packet state and the award
 * can be changed after parsing.
 */
package com.fenvatro.sdk.models.redPacket;

import com.google.gson.annotations.SerializedName;

/**
 * 红包信息（sdk.activity.userGain 的各红包列表），提现明细（wdList）条目使用 time/amount/status/message
 */
public class RedPacketInfo {

    /**
     * Parsed as int, so a missing key leaves 0.
     */
    @SerializedName("packetId")
    private int packetId;

    /**
     * 红包类型
     */
    @SerializedName("packetType")
    private int packetType;

    @SerializedName("packetName")
    private String packetName;

    @SerializedName("packetDesc")
    private String packetDesc;

    /**
     * 0 未达到 1 已领取 2 可领取 3 已过期 4 已抢光
     */
    @SerializedName("packetState")
    private int packetState;

    /**
     * Kept as the raw string the server sent; nothing here parses it as a number.
     */
    @SerializedName("packetAward")
    private String packetAward;

    /**
     * 1 红包 2 其他
     */
    @SerializedName("packetRewardType")
    private Integer packetRewardType;

    /**
     * 限时天数，"0" 为永久
     */
    @SerializedName("limitDate")
    private String limitDate;

    @SerializedName("levelCondition")
    private String levelCondition;

    /**
     * An int, so an absent key and a count of zero both read as 0.
     */
    @SerializedName("remainCount")
    private int remainCount;

    // 提现明细
    @SerializedName("time")
    private String time;

    @SerializedName("amount")
    private String amount;

    /**
     * 0/3/4 审核中 1 成功 2 失败
     */
    @SerializedName("status")
    private int status;

    /**
     * Filled only for withdrawal detail entries; red packet entries leave it null.
     */
    @SerializedName("message")
    private String message;

    @Override
    public String toString() {
        // Null strings print as the word null inside quotes, e.g. packetName='null', so a missing
        // name and the literal text null look alike in logs.
        return "RedPacketInfo{" +
                "packetId=" + packetId +
                ", packetType=" + packetType +
                ", packetName='" + packetName + '\'' +
                ", packetDesc='" + packetDesc + '\'' +
                ", packetState=" + packetState +
                ", packetAward='" + packetAward + '\'' +
                ", packetRewardType=" + packetRewardType +
                ", limitDate='" + limitDate + '\'' +
                ", levelCondition='" + levelCondition + '\'' +
                ", remainCount=" + remainCount +
                ", time='" + time + '\'' +
                ", amount='" + amount + '\'' +
                ", status=" + status +
                ", message='" + message + '\'' +
                '}';
    }

    public int getPacketId() {
        return packetId;
    }

    public int getPacketType() {
        return packetType;
    }

    public String getPacketName() {
        return packetName;
    }

    public String getPacketDesc() {
        return packetDesc;
    }

    public int getPacketState() {
        return packetState;
    }

    /**
     * One of the two setters in the class; it lets a caller change the state in place, for example
     * to 1, without parsing again.
     */
    public void setPacketState(int packetState) {
        this.packetState = packetState;
    }

    public String getPacketAward() {
        return packetAward;
    }

    public void setPacketAward(String packetAward) {
        this.packetAward = packetAward;
    }

    /**
     * A boxed Integer, so null means the key was absent, unlike the int fields where absence and 0
     * look the same.
     */
    public Integer getPacketRewardType() {
        return packetRewardType;
    }

    public String getLimitDate() {
        return limitDate;
    }

    public String getLevelCondition() {
        return levelCondition;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * An absent key gives 0, so a red packet entry read through this getter looks like the
     * under-review case.
     */
    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
