/*
 * Starts a plain activity as the game, initialises PayStrategyContext with it and executes an
 * order of one pay type, recording what the callback reports as strings. An in-app WeChat order
 * goes straight to the pay app and ends with code 770, user cancelled. An H5 order loads its pay
 * URL, with the referrer sent as the Referer header, in a web view window. A hand-off URL from
 * that page becomes an outside intent, and a cancelled result for request code 7701 reports 771,
 * result unknown. PayStrategyContext.onDestroy runs before the driver closes.
 */
package com.zennerel.extension.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zennerel.extension.payment.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;
import com.zennerel.extension.payment.models.PayChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import start.AppDriver;

/** An order handed to PayStrategyContext for each pay type reaches the pay app and comes back as a result code. */
@RunWith(RobolectricTestRunner.class)
public class PayStrategyContextTest {

    private AppDriver host;
    private Activity game;
    /**
     * Callback outcomes in the order they arrive; each test expects exactly one.
     */
    private final List<String> results = new ArrayList<>();
    private final PayStrategyCallback callback = new PayStrategyCallback() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFailure(int code, String desc) {
            results.add(code + " " + desc);
        }
    };

    @Before
    public void start() {
        host = new AppDriver();
        game = host.start(new Intent(host.app, Activity.class));
        // init takes the game activity before any execute call, and onDestroy in teardown pairs
        // with it.
        PayStrategyContext.init(game);
    }

    @After
    public void stop() {
        PayStrategyContext.onDestroy();
        host.close();
    }

    private OrderInfo order(PayChannel payType, PayChannel payChannel) {
        OrderInfo order = new OrderInfo.Builder().withPrice("6").withProductName("60元宝").withCpOrderId("cp-1").build();
        // The SDK order id is set apart from the builder; the H5 test later addresses the activity
        // result by this id, "S1".
        order.setOrderId("S1");
        order.setPayType(payType);
        order.setPayChannel(payChannel);
        return order;
    }

    @Test
    public void inAppPayGoesToThePayAppAndComesBackUnpaid() {
        OrderInfo order = order(PayChannel.InApp, PayChannel.WeChat);
        order.setPayData("{\"prepayid\":\"wx1\"}");
        PayStrategyContext.execute(game, order, callback);
        host.idle(0.3);
        // Only the cancel code 770 with its message is reported, and no success.
        assertEquals(List.of("770 用户取消支付"), results);
    }

    @Test
    public void h5PayLoadsThePayPageAndHandsOffToThePayApp() {
        OrderInfo order = order(PayChannel.H5, PayChannel.IPayNowWeChatH5);
        order.setPayUrl("http://127.0.0.1:" + StandInServer.PORT + "/pay/h5?order=S1");
        order.setReferrer("https://pay.sdk.example");
        PayStrategyContext.execute(game, order, callback);
        host.idle(0.3);
        // The pay page is in the last window added; webView() searches that window's view tree for
        // it.
        WebView page = webView(host.windows().get(host.windows().size() - 1));
        ShadowWebView shadow = shadowOf(page);
        assertEquals(order.getPayUrl(), shadow.getLastLoadedUrl());
        assertEquals("https://pay.sdk.example", shadow.getLastAdditionalHttpHeaders().get("Referer"));

        // the pay page sends the player on to the pay app; the player comes back from it
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=wx1"));
        host.idle(0.3);
        assertEquals("weixin://wap/pay?prepayid=wx1", host.outside.get(0).getDataString());
        // For order S1 with request code 7701, a RESULT_CANCELED return reads as unknown (771),
        // not as cancelled like the in-app path's 770.
        PayStrategyContext.onActivityResult("S1", 7701, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("771 支付结果未知"), results);
    }

    /**
     * Depth-first search that returns the first WebView in the tree under v, or null if there is
     * none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
