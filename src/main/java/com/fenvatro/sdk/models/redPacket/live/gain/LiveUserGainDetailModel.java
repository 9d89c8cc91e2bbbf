/*
 * Gson model for one line of a user's live red packet claim history: a name, the amount as a
 * string, the claim time in seconds and a status text.
 */
package com.fenvatro.sdk.models.redPacket.live.gain;

import com.google.gson.annotations.SerializedName;

/**
 * 用户领取直播红包明细（sdk.activity.getGainRewardDetail 返回的 list 条目）
 */
public class LiveUserGainDetailModel {

    @SerializedName("name")
    private String name;

    /**
     * The server key "money" fills amount.
     */
    @SerializedName("money")
    private String amount;

    /**
     * 领取时间，秒级时间戳
     */
    @SerializedName("get_time")
    private long endTime;

    /**
     * 状态说明文字
     */
    @SerializedName("status")
    private String status;

    @Override
    public String toString() {
        return "LiveUserGainDetailModel{" +
                "name='" + name + '\'' +
                ", amount='" + amount + '\'' +
                ", endTime=" + endTime +
                ", status='" + status + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns the get_time value in seconds despite the endTime name; multiply by 1000L to get
     * milliseconds for a Date.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Here status is free text shown as sent, unlike the int status codes in the other red packet
     * models.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
