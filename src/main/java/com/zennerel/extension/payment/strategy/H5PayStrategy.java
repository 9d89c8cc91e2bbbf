/*
 * Shows the order's pay URL in a full-screen dialog WebView and hands any non-http link to another
 * app through startActivityForResult. Every outcome goes through onFailure: a closed page, a
 * missing app or a return from the app. onSuccess is never called. onPayResult clears mCallback on
 * first use, so only the first of these events reaches the caller. isHandOff decides whether
 * closing the page means cancel or unknown.
 */
package com.zennerel.extension.payment.strategy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennerel.extension.payment.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.Constants;
import com.zennerel.extension.payment.models.OrderInfo;
import com.zennerel.extension.payment.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * H5支付：带 Referer 加载 payURL，支付页跳转支付应用（weixin:// alipays:// 等）后，结果以服务端查询为准
 */
public class H5PayStrategy implements IPayStrategy {

    // 跳转支付应用的请求码
    private static final int REQUEST_CODE_PAY_APP = 7701;

    private PayStrategyCallback mCallback;

    /**
     * Kept so that a failed hand-off, the return from the pay app and onDestroy can each close the
     * page.
     */
    private Dialog mPayDialog;

    // 是否已跳转支付应用
    private boolean isHandOff = false;

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback) {
        Logger.log("H5 Pay --> Channel : " + orderInfo.getPayChannel() + " , OrderId : " + orderInfo.getOrderId() + " , Url : " + orderInfo.getPayUrl() + " , Referer : " + orderInfo.getReferrer());
        mCallback = callback;
        if (TextUtils.isEmpty(orderInfo.getPayUrl())) {
            onPayResult(Constants.PAY_FAILED, "支付地址为空");
            return;
        }
        // A new WebView is created for each payment and lives only as the dialog's content.
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links keep loading inside the WebView. Any other scheme is not loaded; it is
                // sent to another app instead.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                handOff(activity, url);
                return true;
            }
        });

        // 关闭支付页：未跳转支付应用视为取消，已跳转则结果未知
        mPayDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mPayDialog.setContentView(webView);
        // Runs on back-press or another cancel, not on dismiss(), so closing the page from code
        // never reports anything through this listener.
        mPayDialog.setOnCancelListener(dialog -> {
            if (isHandOff) {
                onPayResult(Constants.PAY_UNKNOWN, "支付结果未知");
            } else {
                onPayResult(Constants.PAY_CANCEL, "支付取消");
            }
        });
        mPayDialog.show();

        Map<String, String> headers = new HashMap<>();
        // The header map stays empty when no referrer is set, and the URL then loads without a
        // Referer.
        if (!TextUtils.isEmpty(orderInfo.getReferrer())) {
            headers.put("Referer", orderInfo.getReferrer());
        }
        webView.loadUrl(orderInfo.getPayUrl(), headers);
    }

    /**
     * 跳转支付应用
     */
    private void handOff(Activity activity, String url) {
        Logger.log("H5 Pay --> Hand off : " + url);
        try {
            // The flag is set only after startActivityForResult returns, so a missing app leaves
            // it false.
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), REQUEST_CODE_PAY_APP);
            isHandOff = true;
        } catch (ActivityNotFoundException e) {
            Logger.error(e);
            dismiss();
            onPayResult(Constants.PAY_FAILED, "未安装支付应用");
        }
    }

    /**
     * 从支付应用返回
     */
    @Override
    public void onActivityResult(String orderId, int requestCode, int resultCode, Intent data) {
        // PayStrategyContext routes every activity result to the current strategy, so results for
        // other request codes are ignored here.
        if (requestCode != REQUEST_CODE_PAY_APP) {
            return;
        }
        Logger.log("H5 Pay --> Back from pay app , OrderId : " + orderId + " , ResultCode : " + resultCode);
        dismiss();
        // resultCode is only logged. Any return from the pay app yields PAY_UNKNOWN.
        onPayResult(Constants.PAY_UNKNOWN, "支付结果未知");
    }

    @Override
    public void onDestroy() {
        // The callback is cleared before the page closes, so nothing is reported after teardown.
        mCallback = null;
        dismiss();
    }

    private void dismiss() {
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
        // The field is reset even when the dialog was not showing, so later dismiss calls do
        // nothing.
        mPayDialog = null;
    }

    /**
     * 只回调一次
     */
    private void onPayResult(int code, String desc) {
        Logger.log("H5 Pay Result --> Code : " + code + " , Desc : " + desc);
        if (mCallback == null) {
            return;
        }
        PayStrategyCallback callback = mCallback;
        mCallback = null;
        callback.onFailure(code, desc);
    }
}
