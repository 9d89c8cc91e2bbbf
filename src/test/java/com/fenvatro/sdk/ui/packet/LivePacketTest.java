package com.fenvatro.sdk.ui.packet;

import static com.fenvatro.sdk.ChannelSteps.PHONE;
import static com.fenvatro.sdk.ChannelSteps.toast;
import static com.fenvatro.sdk.ui.packet.PacketSteps.inGame;
import static com.fenvatro.sdk.ui.packet.PacketSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import start.AppDriver;

/**
 * A player's live red packets: unbound it is sent to bind Alipay (after the one-time tip), then it
 * sees the anchor's packets count down, claims an open one, finds one taken, and reads the details and rule.
 * (The app keeps SDK singletons, so one start per class: the jobs follow each other in one run.)
 */
@RunWith(RobolectricTestRunner.class)
public class LivePacketTest {

    @Test
    public void bindAlipayFromTheLiveEntryThenClaimLivePackets() throws Exception {
        AppDriver host = inGame(null);
        try {
            // a tap on the live entry before the mine tab's data has come does nothing
            host.tap("RedPacketFloatingView");
            host.<View>find("faw_mine_layout").performClick();
            host.<View>find("faw_live_enter_layout").performClick();
            host.idle(1);
            host.tap("faw_live_enter_layout");
            assertEquals("绑定步骤", text(host, "faw_title_tv"));
            host.tap("faw_binding_alipay_btn");
            assertEquals("**三", text(host, "faw_name_edt"));
            host.type("faw_account_edt", "alice@example.com");
            host.tap("faw_submit_btn");
            host.tap("faw_confirm_btn");
            assertNull(host.server.live.alipay.get(PHONE));
            host.tap("faw_submit_btn");
            host.idle(1);
            assertEquals("绑定成功", toast());
            assertEquals("alice@example.com", text(host, "faw_alipay_nickname_tv"));
            host.tap("faw_binding_wechat_btn");
            assertEquals("微信、支付宝,仅能绑定一种方式", toast());

            host.tap("faw_live_enter_layout");
            host.idle(1);
            assertEquals("暂无红包可领取", text(host, "faw_empty_tip_tv"));
            // the anchor (another phone) sends one packet; it opens and the list shows it; another player takes it
            String first = String.valueOf(host.server.live.reward("anchor01", "1", "1", "15"));
            host.server.live.open(first);
            host.tap("faw_refresh_img");
            host.idle(1);
            host.server.live.alipay.put("player01", "13900002222");
            host.server.live.gain("player01", first);
            host.tap("faw_reward_layout");
            assertEquals("anchor01的红包", text(host, "faw_title_tv"));
            host.tap("faw_open_img");
            host.idle(1);
            host.tap("faw_check_detail_layout");
            host.idle(1);
            assertEquals("已领取1/1个 , 共0.1/0.1元", text(host, "faw_receive_tv"));
            host.tap("faw_back_img");

            String second = String.valueOf(host.server.live.reward("anchor01", "1", "3", "15"));
            host.tap("faw_refresh_img");
            host.idle(1);
            assertTrue(host.screen(), text(host, "faw_time_tv").startsWith("倒计时:14:"));
            host.tap("faw_reward_layout");
            assertEquals("倒计时结束才能领取", toast());
            host.server.live.open(second);
            host.tap("faw_refresh_img");
            host.idle(1);
            host.tap("faw_reward_layout");
            host.tap("faw_open_img");
            host.idle(1);
            assertEquals("领取成功", toast());
            assertEquals("已领取1/3个 , 共0.1/0.3元", text(host, "faw_receive_tv"));
            assertEquals(new BigDecimal("0.1"), host.server.activity.player(PHONE).balance);
            host.tap("faw_back_img");
            host.tap("faw_detail_layout");
            host.idle(1);
            assertEquals("anchor01的红包", text(host, "faw_title_tv"));
            assertEquals("+0.1", text(host, "faw_amount_tv"));
            host.tap("faw_back_layout");
            host.tap("faw_rule_layout");
            assertTrue(text(host, "faw_rule_tv").contains("倒计时结束后即可开抢"));
        } finally {
            host.close();
        }
    }
}
