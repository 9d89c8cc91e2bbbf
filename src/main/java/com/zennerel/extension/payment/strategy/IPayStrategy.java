/*
 * The contract each payment strategy meets for PayStrategyContext: pay starts a payment,
 * onActivityResult receives every routed activity result, and onDestroy ends the payment and
 * silences its callback.
 */
package com.zennerel.extension.payment.strategy;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.extension.payment.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;

/**
 * 支付策略
 */
public interface IPayStrategy {

    void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback);

    void onActivityResult(String orderId, int requestCode, int resultCode, Intent data);

    void onDestroy();
}
