/*
 * Gson model for one anchor red packet gear: an id, a packet count and an amount, all settable
 * after parsing.
 */
package com.fenvatro.sdk.models.redPacket.anchor;

import com.google.gson.annotations.SerializedName;

/**
 * 主播红包档位（rewardGear 条目）：个数与金额
 */
public class AnchorRewardGear {

    @SerializedName("id")
    private int id;

    /**
     * The JSON key "num" fills the field named number, so the wire name and the getter name
     * differ.
     */
    @SerializedName("num")
    private int number;

    /**
     * The amount stays a string as sent; convert it before doing arithmetic.
     */
    @SerializedName("amount")
    private String amount;

    @Override
    public String toString() {
        return "AnchorRewardGear{" +
                "id=" + id +
                ", number=" + number +
                ", amount='" + amount + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
