/*
 * A mutable bean for one order's fields. Every field has a plain getter and setter and nothing is
 * validated, so unset fields stay at 0, 0.0f or null. The class comment gives money and total in
 * cents (分), but they are stored as floats. toString lists all eighteen fields in declaration
 * order.
 */
package com.zennerel.sdk.models;

/**
 * Merge 下单参数（金额单位：分）
 */
public class OrderParams {

    private int uid;
    /**
     * Item count, kept apart from money and total; nothing here checks that total equals money
     * times nums.
     */
    private int nums;
    /**
     * A float holds whole cent values exactly only up to 16,777,216 (2^24). Above that,
     * neighbouring values merge, so 16,777,217 is stored as 16,777,216. Amounts such as 1999 cents
     * are exact.
     */
    private float money;
    private float total;
    private String gameOrder;
    private String productId;
    private String productName;
    private String productType;
    private String roleId;
    private String roleName;
    /**
     * Levels are carried as Strings (roleLevel here, payLevel below), so a number such as "3"
     * passes through as text.
     */
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String notifyUrl;
    private String extension;
    private String ySdkLoginData;
    private String payLevel;
    private String mergeOrder;

    /**
     * uid is an int, so an id that does not fit in 32 bits cannot be stored here.
     */
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public float getMoney() {
        return money;
    }

    /**
     * Stores the amount exactly as given, with no rounding or unit conversion. A caller holding
     * 19.99 yuan converts it to 1999 cents before setting it.
     */
    public void setMoney(float money) {
        this.money = money;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public String getGameOrder() {
        return gameOrder;
    }

    public void setGameOrder(String gameOrder) {
        this.gameOrder = gameOrder;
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

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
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

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getySdkLoginData() {
        return ySdkLoginData;
    }

    public void setySdkLoginData(String ySdkLoginData) {
        this.ySdkLoginData = ySdkLoginData;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public String getMergeOrder() {
        return mergeOrder;
    }

    public void setMergeOrder(String mergeOrder) {
        this.mergeOrder = mergeOrder;
    }

    /**
     * Floats print through Float.toString, so a money of 1999 appears as money=1999.0. Null
     * Strings print as null.
     */
    @Override
    public String toString() {
        return "OrderParams{"
                + "uid=" + uid
                + ", nums=" + nums
                + ", money=" + money
                + ", total=" + total
                + ", gameOrder=" + gameOrder
                + ", productId=" + productId
                + ", productName=" + productName
                + ", productType=" + productType
                + ", roleId=" + roleId
                + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel
                + ", serverId=" + serverId
                + ", serverName=" + serverName
                + ", notifyUrl=" + notifyUrl
                + ", extension=" + extension
                + ", ySdkLoginData=" + ySdkLoginData
                + ", payLevel=" + payLevel
                + ", mergeOrder=" + mergeOrder
                + "}";
    }
}
