/*
 * Plain Gson model for one anchor reward type, keyed by reward_type, with a name, a maximum count,
 * a ratio and an average amount, and no gear list.
 */
package com.fenvatro.sdk.models.redPacket.anchor;

import com.google.gson.annotations.SerializedName;

public class AnchorRewardType {

    @SerializedName("reward_type")
    private int id;

    /**
     * Without SerializedName, the JSON key is the field name, name, under Gson's default naming.
     */
    private String name;

    @SerializedName("rewardMaxNum")
    private int maxNumber;

    @SerializedName("ratio")
    private int ratio;

    @SerializedName("avg")
    private float averageAmount;

    public AnchorRewardType() {

    }

    /**
     * Sets id and name only; the three numeric fields stay 0, so getAverageAmount returns 0.0
     * until a setter runs.
     */
    public AnchorRewardType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Fills every field, matching the five-argument constructor of AnchorReward.
     */
    public AnchorRewardType(int id, String name, int maxNumber, int ratio, float averageAmount) {
        this.id = id;
        this.name = name;
        this.maxNumber = maxNumber;
        this.ratio = ratio;
        this.averageAmount = averageAmount;
    }

    @Override
    public String toString() {
        return "AnchorRewardType{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", maxNumber=" + maxNumber +
                ", ratio=" + ratio +
                ", AverageAmount=" + averageAmount +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public float getAverageAmount() {
        return averageAmount;
    }

    public void setAverageAmount(float averageAmount) {
        this.averageAmount = averageAmount;
    }

}
