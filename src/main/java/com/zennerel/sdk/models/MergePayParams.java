/*
 * Mutable holder for payment parameters that is handed to IPay.pay and ISwitchPay.pay. It has no
 * constructor logic and no validation, so every String field starts as null and every number
 * starts at 0 until its setter is called. The class only stores and prints values; it does not
 * check that fields agree with each other.
 */
package com.zennerel.sdk.models;

/**
 * 支付参数
 */
public class MergePayParams {

    /**
     * orderId and mergeOrderId are separate fields, and setting one never changes the other.
     */
    private String orderId;
    private String mergeOrderId;
    private String productId;
    private String productName;
    private String productDesc;
    private String productType;
    /**
     * The only fractional field, stored as a float, so toString prints a price set to 6 as 6.0.
     */
    private float price;
    /**
     * These three int fields read as 0 when never set; 0 is indistinguishable from an explicit
     * zero.
     */
    private int buyNum;
    private int ratio;
    private int coinNum;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String vip;
    private String payNotifyUrl;
    private String extension;
    private String usExtension;
    private String payLevel;
    private String userName;
    private String payCooperation;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMergeOrderId() {
        return mergeOrderId;
    }

    public void setMergeOrderId(String mergeOrderId) {
        this.mergeOrderId = mergeOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getUsExtension() {
        return usExtension;
    }

    public void setUsExtension(String usExtension) {
        this.usExtension = usExtension;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPayCooperation() {
        return payCooperation;
    }

    public void setPayCooperation(String payCooperation) {
        this.payCooperation = payCooperation;
    }

    @Override
    public String toString() {
        // Prints all 22 fields in declaration order without quotes. Unset strings appear as the
        // word null, so a fresh instance prints orderId=null, price=0.0, buyNum=0 and so on.
        return "MergePayParams{"
                + "orderId=" + orderId
                + ", mergeOrderId=" + mergeOrderId
                + ", productId=" + productId
                + ", productName=" + productName
                + ", productDesc=" + productDesc
                + ", productType=" + productType
                + ", price=" + price
                + ", buyNum=" + buyNum
                + ", ratio=" + ratio
                + ", coinNum=" + coinNum
                + ", roleId=" + roleId
                + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel
                + ", serverId=" + serverId
                + ", serverName=" + serverName
                + ", vip=" + vip
                + ", payNotifyUrl=" + payNotifyUrl
                + ", extension=" + extension
                + ", usExtension=" + usExtension
                + ", payLevel=" + payLevel
                + ", userName=" + userName
                + ", payCooperation=" + payCooperation
                + "}";
    }
}
