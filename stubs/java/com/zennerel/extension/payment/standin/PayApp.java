// A stand-in for the outside payment apps (WeChat Pay, Alipay and the IPayNow / Tengtran cashier apps) that the payment module hands an order to.
// No pay app runs here: every order is answered unpaid (cancelled by the user, or failed when there is nothing to pay), never paid.
package com.zennerel.extension.payment.standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class PayApp {

    public static final int STATUS_PAID = 0;
    public static final int STATUS_CANCELLED = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_UNKNOWN = 3;

    public interface Callback {
        void onResult(int status, String message);
    }

    private PayApp() {
    }

    /**
     * Hands the pay data of an order to the pay app of the given channel; the answer comes later on the main thread.
     */
    public static void pay(Activity activity, String payChannel, String payData, String payDataType, Callback callback) {
        final int status = TextUtils.isEmpty(payData) ? STATUS_FAILED : STATUS_CANCELLED;
        final String message = status == STATUS_FAILED ? "支付参数错误" : "用户取消支付";
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(status, message));
    }
}
