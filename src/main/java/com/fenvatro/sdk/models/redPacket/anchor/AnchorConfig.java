/*
 * Holds an anchor configuration that Gson reads from JSON: a numeric state exposed as a boolean, a
 * rule text, and a list of AnchorReward entries mapped from the rewardTypeConfig key.
 */
package com.fenvatro.sdk.models.redPacket.anchor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnchorConfig {

    @SerializedName("state")
    private int isAnchor;

    @SerializedName("rule")
    private String rule;

    @SerializedName("rewardTypeConfig")
    private List<AnchorReward> rewardList;

    @Override
    public String toString() {
        return "AnchorConfig{" +
                "isAnchor=" + isAnchor +
                ", rule=" + rule +
                ", rewardList=" + rewardList +
                '}';
    }

    /**
     * True only when state is exactly 1. A value of 0, any other number, or a missing key (which
     * leaves the int at 0) all give false.
     */
    public boolean isAnchor() {
        return isAnchor == 1;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public List<AnchorReward> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<AnchorReward> rewardList) {
        this.rewardList = rewardList;
    }
}
