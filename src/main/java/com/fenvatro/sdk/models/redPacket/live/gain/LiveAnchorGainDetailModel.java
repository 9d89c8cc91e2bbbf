/*
 * Holds a live anchor's gain details as Gson parses them: total and received counts and money, the
 * caller's own gain, the list of users who received a share, and the anchor's name and avatar.
 * Both nested classes are plain data holders filled field by field from the JSON. Nothing is
 * computed or checked, so the totals and the list are only as consistent as the incoming data.
 */
package com.fenvatro.sdk.models.redPacket.live.gain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveAnchorGainDetailModel {

    @SerializedName("totalNum")
    private int number;

    @SerializedName("receivedNum")
    private int receivedNumber;

    /**
     * totalMoney and receivedMoney are floats, while each GainUser amount is a string, so
     * comparing the list against these totals needs parsing and care with float rounding.
     */
    @SerializedName("totalMoney")
    private float amount;

    @SerializedName("receivedMoney")
    private float receivedAmount;

    /**
     * Holds the selfGainMoney value as a float amount.
     */
    @SerializedName("selfGainMoney")
    private float gainNumber;

    /**
     * Null when grantList is absent from the JSON, and an empty list when it is an empty array.
     */
    @SerializedName("grantList")
    private List<GainUser> userList;

    /**
     * Typed as the nested AnchorConfig below, which in this file shadows the package's
     * AnchorConfig. It has only nickName and profile, and under Gson's default naming its JSON key
     * is anchor.
     */
    private AnchorConfig anchor;

    @Override
    public String toString() {
        return "LiveAnchorGainDetailModel{" +
                "number=" + number +
                ", receivedNumber=" + receivedNumber +
                ", amount=" + amount +
                ", receivedAmount=" + receivedAmount +
                ", gainNumber=" + gainNumber +
                ", userList=" + userList +
                ", anchor=" + anchor +
                '}';
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getReceivedNumber() {
        return receivedNumber;
    }

    public void setReceivedNumber(int receivedNumber) {
        this.receivedNumber = receivedNumber;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getReceivedAmount() {
        return receivedAmount;
    }

    public void setReceivedAmount(float receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public float getGainNumber() {
        return gainNumber;
    }

    public void setGainNumber(float gainNumber) {
        this.gainNumber = gainNumber;
    }

    public List<GainUser> getUserList() {
        return userList;
    }

    public void setUserList(List<GainUser> userList) {
        this.userList = userList;
    }

    public AnchorConfig getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorConfig anchor) {
        this.anchor = anchor;
    }

    /**
     * One receiver in grantList: username, money kept as a string, and get_time as a long.
     */
    public static class GainUser {

        @SerializedName("username")
        private String name;

        @SerializedName("money")
        private String amount;

        @SerializedName("get_time")
        private long time;

        @Override
        public String toString() {
            return "GainUser{" +
                    "name='" + name + '\'' +
                    ", amount='" + amount + '\'' +
                    ", time='" + time + '\'' +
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

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

    }

    /**
     * Shares its simple name with the anchor package's AnchorConfig but is a different type,
     * holding only the anchor's nickName and profile.
     */
    public static class AnchorConfig {

        @SerializedName("nickName")
        private String name;

        @SerializedName("profile")
        private String avater;

        @Override
        public String toString() {
            return "AnchorConfig{" +
                    "name='" + name + '\'' +
                    ", avater='" + avater + '\'' +
                    '}';
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvater() {
            return avater;
        }

        public void setAvater(String avater) {
            this.avater = avater;
        }
    }

}
