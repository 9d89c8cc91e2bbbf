package com.fenvatro.sdk.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvatro.sdk.ChannelSteps;
import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.models.MergePayParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import start.AppDriver;

/** MergeSdk.showPay after a login: the SDK's order, the channel's pay screen, the pay app, the result to the game (the shell). */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

    private AppDriver host;

    @Before
    public void login() {
        host = ChannelSteps.toLoginDialog();
        ChannelSteps.phoneLogin(host, ChannelSteps.PHONE);
        ChannelSteps.realName(host);
    }

    @After
    public void stop() {
        host.close();
    }

    /** The game asks to pay 6 yuan; returns the SDK server's order id once the pay screen shows. */
    private String pay() {
        MergePayParams params = new MergePayParams();
        params.setPrice(6);
        params.setBuyNum(1);
        params.setRatio(10);
        params.setProductId("p60");
        params.setProductName("60元宝");
        params.setRoleId("r1");
        params.setServerId("s1");
        params.setOrderId("cp-1");
        MergeSdk.getInstance().showPay(params, true);
        host.idle(1);
        // The new order is taken as the last key of the orders map. This picks the order just made
        // only if the map iterates in insertion order, and the second pay() call depends on that
        // to get its own order rather than the first.
        return new ArrayList<>(host.server.merge.orders.keySet()).get(host.server.merge.orders.size() - 1);
    }

    @Test
    public void cancelledInThePayAppThenPaidOnAnH5PayPage() throws Exception {
        String order = pay();
        // A price of 6 with a buy number of 1 shows as "6.0元", so the amount is rendered as a
        // decimal.
        assertEquals("60元宝 6.0元", host.<TextView>find("faw_product_name_tv").getText() + " " + host.<TextView>find("faw_amount_tv").getText());
        host.tap("faw_pay_btn");
        host.idle(0.5);
        JSONObject channelOrder = host.server.channel.orders.get("P100000");
        assertEquals(order + " wechat", channelOrder.getString("cpOrder") + " " + channelOrder.getString("payChannel"));
        assertTrue(ShadowToast.showedToast("支付取消 , 用户取消支付")); // the game's message for 4041041
        assertNull(host.find("faw_pay_btn"));

        // With the pay state at "2", tapping pay opens an H5 page in a new window instead of going
        // straight to the pay app.
        host.server.channel.payState = "2";
        order = pay();
        host.tap("faw_pay_btn");
        // the pay page sends the player on to the pay app; the player pays there and comes back
        WebView page = AppDriver.find(host.windows().get(host.windows().size() - 1), WebView.class);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=P100001");
        host.idle(0.3);
        // The order is marked paid on the server before the pay app comes back with
        // RESULT_CANCELED. The game still gets callPayResult(1, order), so the result follows the
        // server's order state and not the activity result code.
        host.server.channel.markPaid(order);
        Intent payApp = host.outside.get(host.outside.size() - 1);
        assertEquals("weixin://wap/pay?prepayid=P100001", payApp.getDataString());
        shadowOf(host.activity()).receiveResult(payApp, Activity.RESULT_CANCELED, null);
        host.idle(1.5);
        assertEquals("javascript:callPayResult(1, \"" + order + "\")", shadowOf(host.<WebView>find("shell_game_web")).getLastEvaluatedJavascript());
        assertNull(host.find("faw_pay_btn"));
    }
}
