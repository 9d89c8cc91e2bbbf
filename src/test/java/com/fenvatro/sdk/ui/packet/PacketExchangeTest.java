package com.fenvatro.sdk.ui.packet;

import static com.fenvatro.sdk.ChannelSteps.toast;
import static com.fenvatro.sdk.ui.packet.PacketSteps.inGame;
import static com.fenvatro.sdk.ui.packet.PacketSteps.mineTab;
import static com.fenvatro.sdk.ui.packet.PacketSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import start.AppDriver;

/**
 * The anchor account's mine tab: it binds WeChat (the binding made on WeChat's side), confirms its real name,
 * exchanges part of its balance, is told when an amount is not reached, and sends a live reward.
 * (The app keeps SDK singletons, so one start per class: the jobs follow each other in one run.)
 */
@RunWith(RobolectricTestRunner.class)
public class PacketExchangeTest {

    @Test
    public void bindWeChatExchangeThenSendAReward() throws Exception {
        AppDriver host = inGame("anchor01");
        try {
            host.server.activity.player("anchor01").balance = new BigDecimal("12");
            mineTab(host);
            // bind WeChat: the steps, the code to send to the public account, copy and jump
            host.tap("faw_binding_wechat_btn");
            String code = text(host, "faw_code_tv");
            assertTrue(text(host, "faw_rule_tv").contains("点击可复制并跳转"));
            host.tap("faw_copy_btn");
            ClipboardManager clip = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
            host.server.live.wechatBind(code, "微信主播");
            host.tap("faw_close_layout");
            mineTab(host);
            assertEquals("微信主播", text(host, "faw_wechat_nickname_tv"));
            assertEquals("￥12元", text(host, "faw_red_packet_amount_tv"));
            host.tap("faw_binding_alipay_btn");
            assertEquals("微信、支付宝,仅能绑定一种方式", toast());

            // the first exchange asks to confirm the real name; its help tells how WeChat shows it
            host.tap("faw_exchange_btn");
            assertEquals("12元", text(host, "faw_exchange_amount_tv"));
            host.tap("faw_exchange_btn");
            assertEquals("**三", text(host, "faw_name_tv"));
            host.tap("faw_tip_tv");
            assertEquals("如何查询微信实名信息", text(host, "faw_title_tv"));
            host.tap("faw_confirm_btn");
            host.tap("faw_exchange_btn");
            host.tap("faw_exchange_btn");
            host.tap("faw_confirm_btn");

            host.tap("faw_exchange_btn");
            host.tapLink("faw_amount_tv", "5元");
            host.tap("faw_exchange_btn");
            host.idle(1);
            assertEquals("兑换成功", toast());
            assertEquals(new BigDecimal("7"), host.server.activity.player("anchor01").balance);
            mineTab(host);
            assertEquals("￥7元", text(host, "faw_red_packet_amount_tv"));
            host.tap("faw_exchange_btn");
            host.tapLink("faw_amount_tv", "10元");
            host.tap("faw_exchange_btn");
            host.idle(1);
            assertEquals("您的可兑换金额为7元，未达到10元的兑换条件", text(host, "faw_message_tv"));
            host.tap("faw_confirm_btn");
            host.tap("faw_close_img");

            // the anchor's reward: a typed count within what the balance pays, or a gear; then the time
            host.tap("faw_send_reward_btn");
            assertEquals("拼手气红包", text(host, "faw_reward_type_tv"));
            assertEquals("最大可输入62个", ((TextView) host.find("faw_reward_count_edt")).getHint().toString());
            host.type("faw_reward_count_edt", "0");
            assertEquals("红包个数输入值最小为:1个.", toast());
            host.type("faw_reward_count_edt", "63");
            assertEquals("余额不足，请调整", toast());
            assertEquals("", text(host, "faw_reward_count_edt"));
            host.type("faw_reward_count_edt", "30");
            assertEquals("￥" + (0.1f * 28 + 0.1f * 2 * 5), text(host, "faw_amount_tv"));
            host.tap("faw_reward_type_layout");
            host.tapLink("faw_reward_type_name_tv", "定额红包");
            assertEquals("10个", text(host, "faw_reward_count_tv"));
            host.tap("faw_reward_amount_layout");
            host.tapLink("faw_reward_type_name_tv", "5");
            assertEquals("5", text(host, "faw_amount_tv"));
            host.tap("faw_reward_time_layout");
            host.tapLink("faw_reward_time_name_tv", "10min");
            host.tap("faw_send_btn");
            host.idle(1);
            assertEquals("发放成功", toast());
            assertEquals("￥2元", text(host, "faw_red_packet_amount_tv"));
        } finally {
            host.close();
        }
    }
}
