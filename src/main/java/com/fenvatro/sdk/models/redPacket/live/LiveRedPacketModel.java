/*
 * Gson model for one live red packet entry. It carries the id, claim status, anchor profile image
 * and nickname, a name and an end time in seconds. Every field has a setter, so callers can change
 * an entry after parsing.
 */
package com.fenvatro.sdk.models.redPacket.live;

import com.google.gson.annotations.SerializedName;

/**
 * 直播红包（sdk.activity.getLiverRewardList 返回的 rewardList 条目）
 */
public class LiveRedPacketModel {

    /**
     * Parsed as int; a missing key leaves 0.
     */
    @SerializedName("id")
    private int id;

    /**
     * 0 可领取 1 已领取
     */
    @SerializedName("status")
    private int status;

    /**
     * The JSON key "profile" fills anchorAvater; keep the SerializedName if the field is renamed,
     * or parsing will leave it null.
     */
    @SerializedName("profile")
    private String anchorAvater;

    /**
     * The JSON key "nickName" fills anchorName.
     */
    @SerializedName("nickName")
    private String anchorName;

    @SerializedName("name")
    private String name;

    /**
     * 结束时间，秒级时间戳
     */
    @SerializedName("endTime")
    private long endTime;

    @Override
    public String toString() {
        return "LiveRedPacketModel{" +
                "id=" + id +
                ", status=" + status +
                ", anchorAvater='" + anchorAvater + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", name='" + name + '\'' +
                ", endTime=" + endTime +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only 0 and 1 are documented; nothing here checks the value.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getAnchorAvater() {
        return anchorAvater;
    }

    public void setAnchorAvater(String anchorAvater) {
        this.anchorAvater = anchorAvater;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The value is in seconds, not milliseconds: multiply by 1000L before building a
     * java.util.Date, e.g. 90 becomes 90000 ms.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
