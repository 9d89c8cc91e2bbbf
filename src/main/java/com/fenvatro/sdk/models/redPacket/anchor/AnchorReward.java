/*
 * Describes one reward type of an anchor configuration as Gson maps it from JSON, with amount
 * limits and a list of AnchorRewardGear tiers. AnchorRewardType has the same shape minus the gear
 * list. Objects can also be built by hand through the two filling constructors.
 */
package com.fenvatro.sdk.models.redPacket.anchor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnchorReward {

    @SerializedName("reward_type")
    private int id;

    /**
     * This field has no SerializedName, so under Gson's default naming its JSON key is name
     * itself.
     */
    private String name;

    @SerializedName("rewardMaxNum")
    private int maxNumber;

    @SerializedName("ratio")
    private int ratio;

    @SerializedName("avg")
    private float averageAmount;

    @SerializedName("rewardGear")
    private List<AnchorRewardGear> gearList;

    /**
     * Used for Gson parsing; every field starts at 0 or null until it is filled.
     */
    public AnchorReward() {

    }

    /**
     * Fills the limits and the average but leaves gearList null, so callers of getGearList must
     * handle null.
     */
    public AnchorReward(int id, String name, int maxNumber, int ratio, float averageAmount) {
        this.id = id;
        this.name = name;
        this.maxNumber = maxNumber;
        this.ratio = ratio;
        this.averageAmount = averageAmount;
    }

    /**
     * Sets only the gear list; maxNumber, ratio and averageAmount stay 0.
     */
    public AnchorReward(int id, String name, List<AnchorRewardGear> gearList) {
        this.id = id;
        this.name = name;
        this.gearList = gearList;
    }

    @Override
    public String toString() {
        return "AnchorRewardType{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", maxNumber=" + maxNumber +
                ", ratio=" + ratio +
                ", AverageAmount=" + averageAmount +
                ", GearList=" + gearList +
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

    public List<AnchorRewardGear> getGearList() {
        return gearList;
    }

    public void setGearList(List<AnchorRewardGear> gearList) {
        this.gearList = gearList;
    }

}
