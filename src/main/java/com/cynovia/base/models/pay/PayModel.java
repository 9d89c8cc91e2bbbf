/*
 * Read-only payment request filled from web JSON. Amounts and role data arrive here without
 * validation and are exposed only through getters.
 */
package com.cynovia.base.models.pay;

/**
 * Description : 网页支付信息 Bean（h5Pay 传入的 JSON，键名即字段名）
 */
public class PayModel {

    // 游戏币数量
    private int coinNumber;

    // 兑换比例
    private int ratio;

    // 商品ID
    private String productId;

    // 商品名称
    private String productName;

    // 商品描述
    private String productDesc;

    // 价格（单位：分）
    private String price;

    // 购买数量
    private int productNumber;

    // 角色ID
    private String roleId;

    // 角色名称
    private String roleName;

    // 角色等级
    private String roleLevel;

    // 区服ID
    private String serverId;

    // 区服名称
    private String serverName;

    // 角色VIP等级
    private String roleVipLevel;

    // 支付回调地址
    private String notifyUrl;

    // 透传参数
    private String extension;

    // CP订单号
    private String cpOrder;

    /**
     * An int field that is missing from the JSON stays 0. Callers cannot tell that apart from an
     * explicit 0.
     */
    public int getCoinNumber() {
        return coinNumber;
    }

    /**
     * Stays 0 when absent. Anything dividing by it needs a nonzero value.
     */
    public int getRatio() {
        return ratio;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * Text in fen rather than a number, so callers parse it. For example, "600" is 6 yuan.
     */
    public String getPrice() {
        return price;
    }

    /**
     * Stays 0 when the key is absent.
     */
    public int getProductNumber() {
        return productNumber;
    }

    /**
     * Role fields repeat those in ShellRoleInfo and are all text.
     */
    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * The order number is passed through as given, with no format check.
     */
    public String getCpOrder() {
        return cpOrder;
    }

    @Override
    public String toString() {
        // Numeric fields print bare and text fields print quoted.
        return "PayModel{" +
                "coinNumber=" + coinNumber +
                ", ratio=" + ratio +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", price='" + price + '\'' +
                ", productNumber=" + productNumber +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleVipLevel='" + roleVipLevel + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", extension='" + extension + '\'' +
                ", cpOrder='" + cpOrder + '\'' +
                '}';
    }
}
