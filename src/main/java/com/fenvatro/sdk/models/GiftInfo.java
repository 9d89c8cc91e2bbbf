/*
 * A plain Gson model for one gift-pack entry. Id, name and description come from the list
 * response, and the code is filled in by setCode or by a JSON cdk field. toString prints all four
 * values.
 */
package com.fenvatro.sdk.models;

import com.google.gson.annotations.SerializedName;

/**
 * 礼包信息（sdk.activity.getGiftList 返回的 list 条目），礼包码由 sdk.activity.getCdk 领取后设置
 */
public class GiftInfo {

    @SerializedName("giftId")
    private String giftId;

    @SerializedName("giftName")
    private String giftName;

    @SerializedName("giftDesc")
    private String giftDesc;

    /**
     * The JSON key is cdk, so renaming this Java field does not change parsing, but changing the
     * annotation does.
     */
    @SerializedName("cdk")
    private String code;

    @Override
    public String toString() {
        return "GiftInfo{" +
                "giftId='" + giftId + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftDesc='" + giftDesc + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
