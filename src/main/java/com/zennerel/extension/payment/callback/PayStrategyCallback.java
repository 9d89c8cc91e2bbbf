package com.zennerel.extension.payment.callback;

/**
 * 支付结果回调
 * onFailure 的 code：Constants.PAY_FAILED（769 失败）、PAY_CANCEL（770 取消）、PAY_UNKNOWN（771 结果未知，需查询订单）
 */
public interface PayStrategyCallback {

    void onSuccess();

    void onFailure(int code, String desc);
}
