/*
 * Holds both the payment channels and the two pay types in one enum. value is the string sent to
 * the server or to PayApp, and name is a display label.
 */
package com.zennerel.extension.payment.models;

/**
 * 支付渠道（value 为服务端 payChannel 的 key）与支付方式（InApp / H5）
 */
public enum PayChannel {

    Alipay("alipay", "支付宝"),
    WeChat("wechat", "微信支付"),
    IPayNowWeChatH5("ipaynow_wechat_h5", "微信支付"),
    IPayNowWeChatApp("ipaynow_wechat_app", "微信支付"),
    TengtranWeChatApp("tengtran_wechat_app", "微信支付"),
    IPayNowAlipayH5("ipaynow_alipay_h5", "支付宝"),
    IPayNowAlipayApp("ipaynow_alipay_app", "支付宝"),
    TengtranAlipayH5("tengtran_alipay_h5", "支付宝"),
    TengtranAlipayApp("tengtran_alipay_app", "支付宝"),

    // 应用内支付（payState = 1）
    InApp("1", "应用内支付"),
    // 跳转H5支付
    H5("2", "H5支付");

    private final String value;
    private final String name;

    PayChannel(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Separate from the final Enum.name(), which still returns the constant name such as WeChat.
     * This method returns the label.
     */
    public String getName() {
        return name;
    }
}
