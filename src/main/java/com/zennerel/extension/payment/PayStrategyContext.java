/*
 * Static entry point for payments. It holds one current IPayStrategy, chosen per order by
 * createStrategy, and routes pay, activity results and teardown to it. init stores a fallback
 * Activity, which execute uses when it is given null. Each execute destroys the previous strategy
 * before it builds a new one, so the earlier order's callback can no longer fire. onActivityResult
 * must reach the same strategy that started the payment, which is why the strategy is held in a
 * static field.
 */
package com.zennerel.extension.payment;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.extension.payment.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;
import com.zennerel.extension.payment.models.PayChannel;
import com.zennerel.extension.payment.strategy.AppPayStrategy;
import com.zennerel.extension.payment.strategy.H5PayStrategy;
import com.zennerel.extension.payment.strategy.IPayStrategy;
import com.zennerel.extension.payment.utils.Logger;

/**
 * 支付入口：按支付方式（InApp / H5）与支付渠道选择支付策略
 */
public class PayStrategyContext {

    /**
     * Fallback for execute. onDestroy clears it, and after that a null activity argument reaches
     * pay as null.
     */
    private static Activity sActivity;

    // 当前订单的支付策略
    private static IPayStrategy sPayStrategy;

    public static void init(Activity activity) {
        Logger.log("init --> " + activity);
        sActivity = activity;
    }

    public static void execute(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback) {
        Logger.log("execute --> PayType : " + orderInfo.getPayType() + " , PayChannel : " + orderInfo.getPayChannel());
        if (sPayStrategy != null) {
            sPayStrategy.onDestroy();
        }
        sPayStrategy = createStrategy(orderInfo);
        sPayStrategy.pay(activity != null ? activity : sActivity, orderInfo, callback);
    }

    public static void onActivityResult(String orderId, int requestCode, int resultCode, Intent data) {
        Logger.log("onActivityResult --> OrderId : " + orderId + " , RequestCode : " + requestCode + " , ResultCode : " + resultCode);
        if (sPayStrategy != null) {
            sPayStrategy.onActivityResult(orderId, requestCode, resultCode, data);
        }
    }

    public static void onDestroy() {
        Logger.log("onDestroy");
        if (sPayStrategy != null) {
            sPayStrategy.onDestroy();
            sPayStrategy = null;
        }
        sActivity = null;
    }

    /**
     * 应用内支付的 App 渠道交给支付应用，其余加载 H5 支付页
     */
    private static IPayStrategy createStrategy(OrderInfo orderInfo) {
        // Only InApp orders on an app channel go to AppPayStrategy. An InApp order on an H5
        // channel such as IPayNowWeChatH5, a null pay type and any H5 order all load the pay page
        // instead.
        if (orderInfo.getPayType() == PayChannel.InApp) {
            switch (orderInfo.getPayChannel()) {
                case Alipay:
                case WeChat:
                case IPayNowWeChatApp:
                case TengtranWeChatApp:
                case IPayNowAlipayApp:
                case TengtranAlipayApp:
                    return new AppPayStrategy();
                default:
                    break;
            }
        }
        return new H5PayStrategy();
    }
}
