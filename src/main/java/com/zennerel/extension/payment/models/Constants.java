/*
 * Integer payment outcomes. Failure, cancel and unknown results reach
 * PayStrategyCallback.onFailure carrying one of these codes.
 */
package com.zennerel.extension.payment.models;

public class Constants {

    // 支付成功
    public static final int PAY_SUCCESS = 768;
    // 支付失败
    public static final int PAY_FAILED = 769;
    // 支付取消
    public static final int PAY_CANCEL = 770;
    // 支付结果未知
    public static final int PAY_UNKNOWN = 771;
}
