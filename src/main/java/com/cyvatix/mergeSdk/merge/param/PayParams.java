/*
 * Deprecated mutable payment parameters with a getter and a setter for each field. No setter
 * checks its input, so negative or empty values pass through unchanged.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * 旧版支付参数（price 单位：元）
 */
@Deprecated
public class PayParams {

    /**
     * Stays 0 until set, like every int here.
     */
    private int coinNum;
    private int ratio;
    private String productID;
    private String productName;
    private String productDesc;
    /**
     * A float amount in yuan, unlike PayModel's text in fen. A price of 6.0 here is "600" there.
     * Float holds most two-decimal amounts only approximately: 19.99 is stored as about
     * 19.9899998.
     */
    private float price;
    /**
     * Purchase quantity, 0 until set.
     */
    private int buyNum;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String serverID;
    private String serverName;
    private String payLevel;
    private String payNotifyUrl;
    private String extension;
    /**
     * Null until set. The toString below then prints 'null'.
     */
    private String orderID;

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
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

    public float getPrice() {
        return price;
    }

    /**
     * Stores the value as given, with no rounding to two decimals.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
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

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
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

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    @Override
    public String toString() {
        // The float price prints in Java's default form, so 6.0f appears as 6.0.
        return "PayParams{" +
                "coinNum=" + coinNum +
                ", ratio=" + ratio +
                ", productID='" + productID + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", price=" + price +
                ", buyNum=" + buyNum +
                ", roleID='" + roleID + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", serverID='" + serverID + '\'' +
                ", serverName='" + serverName + '\'' +
                ", payLevel='" + payLevel + '\'' +
                ", payNotifyUrl='" + payNotifyUrl + '\'' +
                ", extension='" + extension + '\'' +
                ", orderID='" + orderID + '\'' +
                '}';
    }
}
