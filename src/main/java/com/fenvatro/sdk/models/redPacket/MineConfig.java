/*
 * The model behind the mine page. Six fields are parsed by Gson from the response's config object,
 * and the rest are copied in through setters from that response's outer fields. Integer flags from
 * both sources are stored raw and exposed only through boolean getters that are true for exactly
 * 1. String fields stay null when absent or never set.
 */
package com.fenvatro.sdk.models.redPacket;

import com.google.gson.annotations.SerializedName;

/**
 * 我的页面配置（sdk.activity.my 返回的 config），其余字段由返回的外层字段设置，标记字段 1 为是
 */
public class MineConfig {

    /**
     * Read through isRroleParticipate: 1 means true, while 0 or an absent key means false.
     */
    @SerializedName("roleParticipate")
    private int roleParticipate;

    @SerializedName("participateRoleName")
    private String participateRoleName;

    @SerializedName("showWeChatBind")
    private int showWeChatBind;

    @SerializedName("showAlipayBind")
    private int showAlipayBind;

    /**
     * 微信绑定步骤说明，包含"点击可复制并跳转"
     */
    @SerializedName("bindStep")
    private String bindStep;

    @SerializedName("wechatPublicAccount")
    private String wechatPublicAccount;

    // 以下由 sdk.activity.my 的外层字段设置
    private String totalAmount;
    /**
     * Until the setter runs this stays 0, so isBindingWechat reports false; the same holds for
     * isBindingAlipay and isHideCustomerServiceOnline.
     */
    private int isBindingWechat;
    private String weChatPortrait;
    private String weChatNickName;
    private int isBindingAlipay;
    private String aliPayAccount;
    /**
     * Example: setIsHideCustomerServiceOnline(1) makes isHideCustomerServiceOnline return true,
     * while 2 makes it return false.
     */
    private int isHideCustomerServiceOnline;

    @Override
    public String toString() {
        return "MineConfig{" +
                "roleParticipate=" + roleParticipate +
                ", participateRoleName='" + participateRoleName + '\'' +
                ", showWeChatBind=" + showWeChatBind +
                ", showAlipayBind=" + showAlipayBind +
                ", bindStep='" + bindStep + '\'' +
                ", wechatPublicAccount='" + wechatPublicAccount + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", isBindingWechat=" + isBindingWechat +
                ", weChatNickName='" + weChatNickName + '\'' +
                ", isBindingAlipay=" + isBindingAlipay +
                ", aliPayAccount='" + aliPayAccount + '\'' +
                ", isHideCustomerServiceOnline=" + isHideCustomerServiceOnline +
                '}';
    }

    public boolean isRroleParticipate() {
        return roleParticipate == 1;
    }

    public String getParticipateRoleName() {
        return participateRoleName;
    }

    public boolean isShowWeChatBind() {
        return showWeChatBind == 1;
    }

    public boolean isShowAlipayBind() {
        return showAlipayBind == 1;
    }

    public String getBindStep() {
        return bindStep;
    }

    public String getWechatPublicAccount() {
        return wechatPublicAccount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * The amount is kept as text exactly as received, so no rounding or number parsing happens
     * here.
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isBindingWechat() {
        return isBindingWechat == 1;
    }

    /**
     * The setters take the raw int and the getters return only a boolean, so the raw int value
     * cannot be read back.
     */
    public void setIsBindingWechat(int isBindingWechat) {
        this.isBindingWechat = isBindingWechat;
    }

    public String getWeChatPortrait() {
        return weChatPortrait;
    }

    public void setWeChatPortrait(String weChatPortrait) {
        this.weChatPortrait = weChatPortrait;
    }

    public String getWeChatNickName() {
        return weChatNickName;
    }

    public void setWeChatNickName(String weChatNickName) {
        this.weChatNickName = weChatNickName;
    }

    public boolean isBindingAlipay() {
        return isBindingAlipay == 1;
    }

    public void setIsBindingAlipay(int isBindingAlipay) {
        this.isBindingAlipay = isBindingAlipay;
    }

    public String getAliPayAccount() {
        return aliPayAccount;
    }

    public void setAliPayAccount(String aliPayAccount) {
        this.aliPayAccount = aliPayAccount;
    }

    public boolean isHideCustomerServiceOnline() {
        return isHideCustomerServiceOnline == 1;
    }

    public void setIsHideCustomerServiceOnline(int isHideCustomerServiceOnline) {
        this.isHideCustomerServiceOnline = isHideCustomerServiceOnline;
    }
}
