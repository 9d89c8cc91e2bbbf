/*
 * Hands the order's payData to PayApp for the chosen app channel and maps the status PayApp
 * reports onto PayStrategyCallback. The callback is kept in mCallback and cleared on its first use
 * or by onDestroy, so at most one result reaches the caller and none arrives after teardown.
 */
package com.zennerel.extension.payment.strategy;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.extension.payment.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.Constants;
import com.zennerel.extension.payment.models.OrderInfo;
import com.zennerel.extension.payment.standin.PayApp;
import com.zennerel.extension.payment.utils.Logger;

/**
 * 应用内支付：把 payData 交给支付渠道的应用
 */
public class AppPayStrategy implements IPayStrategy {

    private PayStrategyCallback mCallback;

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback) {
        Logger.log("App Pay --> Channel : " + orderInfo.getPayChannel() + " , OrderId : " + orderInfo.getOrderId() + " , DataType : " + orderInfo.getPayDataType());
        mCallback = callback;
        PayApp.pay(activity, orderInfo.getPayChannel().getValue(), orderInfo.getPayData(), orderInfo.getPayDataType(), (status, message) -> {
            Logger.log("App Pay Result --> Status : " + status + " , Message : " + message);
            // A result that arrives after onDestroy, or a second result for the same payment,
            // finds mCallback null and is ignored.
            if (mCallback == null) {
                return;
            }
            // The field is cleared before calling out, so a nested result cannot be delivered
            // twice.
            PayStrategyCallback resultCallback = mCallback;
            mCallback = null;
            switch (status) {
                case PayApp.STATUS_PAID:
                    resultCallback.onSuccess();
                    break;
                case PayApp.STATUS_CANCELLED:
                    resultCallback.onFailure(Constants.PAY_CANCEL, message);
                    break;
                case PayApp.STATUS_FAILED:
                    resultCallback.onFailure(Constants.PAY_FAILED, message);
                    break;
                // Any status other than paid, cancelled or failed becomes PAY_UNKNOWN.
                default:
                    resultCallback.onFailure(Constants.PAY_UNKNOWN, message);
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(String orderId, int requestCode, int resultCode, Intent data) {
        // 支付应用通过 PayApp 回调返回结果
    }

    @Override
    public void onDestroy() {
        mCallback = null;
    }
}
