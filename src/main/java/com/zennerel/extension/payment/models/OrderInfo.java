/*
 * Carries one order through payment. The identity, role, product and caller-order fields are
 * filled once through Builder and have getters but no setters. The ids, pay URL, pay data, pay
 * type and channels are filled through public setters. PayStrategyContext reads payType and
 * payChannel to choose a strategy. AppPayStrategy reads payChannel, payData and payDataType, and
 * H5PayStrategy reads payUrl and referrer.
 */
package com.zennerel.extension.payment.models;

import java.util.List;

/**
 * 订单信息（Gson 序列化后在实名认证等页面间传递）
 */
public class OrderInfo {

    // 用户ID
    private String uid;
    /**
     * Like uid, this field is set only through Builder and read only by toString; there is no
     * getter for it.
     */
    private String userName;
    // 金额（元）
    private String price;
    /**
     * The server and role fields describe the purchasing player. They are plain strings and are
     * never parsed here.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String productId;
    private String productName;
    // 游戏订单号
    private String cpOrderId;
    /**
     * An opaque caller string, stored and returned unchanged.
     */
    private String extension;
    // SDK订单号
    private String orderId;
    // 支付平台订单号
    private String paymentPlatformOrderId;
    // H5支付地址
    private String payUrl;
    // 应用内支付数据
    private String payData;
    /**
     * AppPayStrategy passes this to PayApp.pay together with payData, as the format of that data.
     */
    private String payDataType;
    // H5支付 Referer
    private String referrer;
    // 支付方式：InApp / H5
    private PayChannel payType;
    // 选中的支付渠道
    private PayChannel payChannel;
    // 可选支付渠道
    private List<PayChannel> payChannelList;

    /**
     * Every field starts null. Builder and the setters are the only writers.
     */
    public OrderInfo() {
    }

    public String getPrice() {
        return price;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * The SDK order id that the strategies log. The orderId given to onActivityResult is passed in
     * separately and is not read from here.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaymentPlatformOrderId() {
        return paymentPlatformOrderId;
    }

    public void setPaymentPlatformOrderId(String paymentPlatformOrderId) {
        this.paymentPlatformOrderId = paymentPlatformOrderId;
    }

    /**
     * H5PayStrategy fails the order at once with PAY_FAILED when this is null or empty.
     */
    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }

    public String getPayDataType() {
        return payDataType;
    }

    public void setPayDataType(String payDataType) {
        this.payDataType = payDataType;
    }

    /**
     * When this is empty, H5PayStrategy loads the pay URL without a Referer header.
     */
    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * Expected to be PayChannel.InApp or PayChannel.H5. Any other value, or null, sends the order
     * to H5PayStrategy.
     */
    public PayChannel getPayType() {
        return payType;
    }

    public void setPayType(PayChannel payType) {
        this.payType = payType;
    }

    /**
     * For InApp orders PayStrategyContext switches on this value, so it has to be non-null there.
     * AppPayStrategy hands its getValue string to PayApp.
     */
    public PayChannel getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * Returns the stored list itself, so the caller's changes to it show up in this order.
     */
    public List<PayChannel> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<PayChannel> payChannelList) {
        this.payChannelList = payChannelList;
    }

    /**
     * String concatenation prints unset fields as the text null. The output includes payData and
     * payUrl in full.
     */
    @Override
    public String toString() {
        return "OrderInfo{"
                + "uid=" + uid
                + ", userName=" + userName
                + ", price=" + price
                + ", serverId=" + serverId
                + ", serverName=" + serverName
                + ", roleId=" + roleId
                + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel
                + ", productId=" + productId
                + ", productName=" + productName
                + ", cpOrderId=" + cpOrderId
                + ", extension=" + extension
                + ", orderId=" + orderId
                + ", paymentPlatformOrderId=" + paymentPlatformOrderId
                + ", payUrl=" + payUrl
                + ", payData=" + payData
                + ", payDataType=" + payDataType
                + ", referrer=" + referrer
                + ", payType=" + payType
                + ", payChannel=" + payChannel
                + ", payChannelList=" + payChannelList
                + "}";
    }

    /**
     * Fills the caller-supplied fields. build returns the same instance every time, so calls made
     * after build still change an order that has already been handed out.
     */
    public static class Builder {

        private final OrderInfo orderInfo = new OrderInfo();

        public Builder withUid(String uid) {
            orderInfo.uid = uid;
            return this;
        }

        public Builder withUserName(String userName) {
            orderInfo.userName = userName;
            return this;
        }

        public Builder withPrice(String price) {
            orderInfo.price = price;
            return this;
        }

        public Builder withServerId(String serverId) {
            orderInfo.serverId = serverId;
            return this;
        }

        public Builder withServerName(String serverName) {
            orderInfo.serverName = serverName;
            return this;
        }

        public Builder withRoleId(String roleId) {
            orderInfo.roleId = roleId;
            return this;
        }

        public Builder withRoleName(String roleName) {
            orderInfo.roleName = roleName;
            return this;
        }

        public Builder withRoleLevel(String roleLevel) {
            orderInfo.roleLevel = roleLevel;
            return this;
        }

        public Builder withProductId(String productId) {
            orderInfo.productId = productId;
            return this;
        }

        public Builder withProductName(String productName) {
            orderInfo.productName = productName;
            return this;
        }

        public Builder withCpOrderId(String cpOrderId) {
            orderInfo.cpOrderId = cpOrderId;
            return this;
        }

        public Builder withExtension(String extension) {
            orderInfo.extension = extension;
            return this;
        }

        /**
         * No field is required or checked, and unset fields stay null.
         */
        public OrderInfo build() {
            return orderInfo;
        }
    }
}
