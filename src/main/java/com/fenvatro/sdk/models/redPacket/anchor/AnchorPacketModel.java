/*
 * Carries one anchor packet as Gson parses it: the sender's nickName and profile, a ttl, and two
 * reward fields. The getters and setters only copy fields, so each value is whatever the JSON
 * held.
 */
package com.fenvatro.sdk.models.redPacket.anchor;

import com.google.gson.annotations.SerializedName;

public class AnchorPacketModel {

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("profile")
    private String profile;

    /**
     * Read from the ttl key; a missing key leaves 0, and the code gives it no unit.
     */
    @SerializedName("ttl")
    private long survivalTime;

    /**
     * Both num and gainList arrive as plain strings rather than numbers or arrays, so callers must
     * parse them if they need structure.
     */
    @SerializedName("num")
    private String rewardCount;

    @SerializedName("gainList")
    private String rewardList;

    @Override
    public String toString() {
        return "RedPacketReward{" +
                "nickName='" + nickName + '\'' +
                ", profile='" + profile + '\'' +
                ", survivalTime='" + survivalTime + '\'' +
                ", rewardCount='" + rewardCount + '\'' +
                ", rewardList='" + rewardList + '\'' +
                '}';
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public long getSurvivalTime() {
        return survivalTime;
    }

    public void setSurvivalTime(long survivalTime) {
        this.survivalTime = survivalTime;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getRewardList() {
        return rewardList;
    }

    public void setRewardList(String rewardList) {
        this.rewardList = rewardList;
    }
}
