/*
 * Runs a payment in two steps. It first asks ApiManager for a server order for the chosen channel
 * and copies the returned identifiers and pay data into the OrderInfo. It then passes the order to
 * PayStrategyContext to start the payment. Every outcome goes through checkOrderState, which turns
 * the code into a ChannelManager result: 768 reports the paid order, 769 and 770 report results -3
 * and -4, and 771 asks the server for the order state. The close event is tracked before the base
 * onDetached runs.
 */
package com.fenvatro.sdk.ui.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.EventTrackManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.payment.PayStrategyContext;
import com.zennerel.extension.payment.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;

import org.json.JSONObject;

public class PayPresenter extends PBasePresneter<PayContract.View> implements PayContract.Presenter {

    public PayPresenter(Activity mActivity, PayContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo) {
        Logger.debug("pay --> OrderInfo : " + orderInfo);
        mView.showLoading("正在下单...");
        // The channel value comes from the PayChannel that PayDialog stored in the order just
        // before this call.
        ApiManager.getInstance().getOrderInfo(orderInfo.getPayChannel().getValue(), orderInfo, new IApiCallback() {
            @Override
            public void onSuccess(String paramString) {
                mView.hideLoading();
                try {
                    // optString does not throw on missing keys, so the catch is reached only when
                    // the text is not a JSON object or starting the strategy throws, and that is
                    // reported as 769.
                    JSONObject jsonObject = new JSONObject(paramString);
                    String channel = jsonObject.optString("channel");
                    String orderId = jsonObject.optString("order_id");
                    String platformOrderId = jsonObject.optString("payPlatformOrderId");
                    String payData = jsonObject.optString("payData");
                    String dataType = jsonObject.optString("payDataType");
                    String payURL = jsonObject.optString("payURL");
                    String referer = jsonObject.optString("referer");
                    orderInfo.setOrderId(orderId);
                    orderInfo.setPaymentPlatformOrderId(platformOrderId);
                    orderInfo.setPayUrl(payURL);
                    orderInfo.setPayData(payData);
                    orderInfo.setPayDataType(dataType);
                    orderInfo.setReferrer(referer);
                    // The filled order is stored in ChannelManager before the strategy runs, so it
                    // is already set when execute is called.
                    ChannelManager.getInstance().setCurrentOrderInfo(orderInfo);

                    mView.showLoading("正在调起支付...");
                    PayStrategyContext.execute(
                            activity, orderInfo, new PayStrategyCallback() {
                                @Override
                                public void onSuccess() {
                                    // A strategy success is reported as 768, the path that ends
                                    // the flow with onPayResult.
                                    checkOrderState(768, orderInfo, "支付成功");
                                }

                                @Override
                                public void onFailure(int code, String desc) {
                                    checkOrderState(code, orderInfo, desc);
                                }
                            });
                } catch (Exception e) {
                    Logger.error(e);
                    checkOrderState(769, orderInfo, e.toString());
                }
            }

            @Override
            public void onFailed(String paramString) {
                Logger.debug("====> pay result failure : " + paramString);
                // A failure to create the order uses 769, so it reaches the caller as result -3
                // and is shown as a toast.
                checkOrderState(769, orderInfo, paramString);
            }
        });
    }

    @Override
    public void checkOrderState(int code, OrderInfo orderInfo, String msg) {
        Logger.debug("checkOrderState --> Code : " + code + " , msg : " + msg + " , OrderInfo : " + orderInfo);
        // Only 768 and a successful 771 check detach the presenter; 769 and 770 show a toast and
        // leave the dialog open. Any other code is ignored.
        switch (code) {
            case 768:
                ChannelManager.getInstance().onPayResult(orderInfo);
                mView.hideLoading();
                onDetached();
                break;
            case 769:
                ChannelManager.getInstance().onResult(-3, msg);
                mView.toastMessage(msg);
                break;
            case 770:
                ChannelManager.getInstance().onResult(-4, msg);
                mView.toastMessage(msg);
                break;
            case 771:
                // Result unknown: query the server for the order state after a short delay
                mView.showLoading("查询订单状态...");
                // The checkPayResult call is posted to the main looper and starts on the main
                // thread after a 500 ms delay.
                new Handler(Looper.getMainLooper()).postDelayed(() -> ApiManager.getInstance().checkPayResult(orderInfo, new IApiCallback() {
                    @Override
                    public void onSuccess(String paramString) {
                        ChannelManager.getInstance().onPayResult(orderInfo);
                        mView.hideLoading();
                        onDetached();
                    }

                    @Override
                    public void onFailed(String paramString) {
                        // An empty failure message is replaced with a generic unknown-result text
                        // before it reaches the caller and the toast.
                        if (TextUtils.isEmpty(paramString)) {
                            paramString = "支付结果未知";
                        }
                        ChannelManager.getInstance().onResult(-3, paramString);
                        mView.toastMessage(paramString);
                    }
                }), 500);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetached() {
        // Every detach, whatever the outcome, records the close-page event before the base
        // cleanup.
        EventTrackManager.getInstance().trackEventClosePaymentPage();
        super.onDetached();
    }
}
