/*
 * Exercises the red-packet panel's packets and gifts tabs and an anchor's timed packet. Each test
 * seeds host.server.activity with servers, packets, an anchor packet or gifts, reports a role
 * through RedPacketSteps.role, opens the ball and checks the texts, toasts, dialogs and clipboard
 * the panel produces. Packet and anchor data are seeded before the ball is first tapped; in the
 * gifts test the gifts are added later, and a tab switch shows them.
 */
package com.fenvatro.sdk.ui.floating.redPacket;

import static com.fenvatro.sdk.ChannelSteps.toast;
import static com.fenvatro.sdk.ui.floating.redPacket.RedPacketSteps.role;
import static com.fenvatro.sdk.ui.floating.redPacket.RedPacketSteps.tapBall;
import static com.fenvatro.sdk.ui.floating.redPacket.RedPacketSteps.tapInRow;
import static com.fenvatro.sdk.ui.floating.redPacket.RedPacketSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ActivityServices;
import start.AppDriver;

/** The red-packet panel's packets and gifts tabs and an anchor's packet, from the ball after a login. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketPacketsTest {

    @Test
    public void packetsByRoleAndServerClaimsAndTheirTips() throws Exception {
        AppDriver host = RedPacketSteps.toGame();
        try {
            ActivityServices activity = host.server.activity;
            // Only s1 is listed, which is why a later role on s2 is sent to the newest server. In
            // the taps below, the third argument 0 gives the unfinished-task tip, 3 the expired
            // toast and 4 the all-taken toast.
            activity.servers.add("s1");
            activity.addPacket("level", "等级红包", 2, "5");
            activity.addPacket("level", "高级红包", 0, "8");
            activity.addPacket("pay", "充值红包", 2, "3").put("showWindow", 1);
            activity.addPacket("lt", "闪电红包", 3, "1");
            activity.addPacket("carve", "瓜分红包", 2, "8").put("showWindow", 1);
            activity.addPacket("login", "登录红包", 4, "2");
            tapBall(host);
            // Before any role data comes, the packets tab shows only a tip to enter the game.
            assertEquals("请进入游戏后查看红包活动", text(host, "faw_red_packet_tip_tv"));
            host.tap("faw_close_layout");

            role(host, "3", "s1");
            tapBall(host);
            // The role name is 勇者 plus the role id without its first letter, so r7 shows as 勇者7.
            assertEquals("勇者7", text(host, "faw_role_name_tv"));
            tapInRow(host, "faw_red_packet_rv", 0, "faw_red_packet_status_btn");
            assertEquals("打开获得了5元", toast());
            // A claimed row's button turns to the claimed label, and a second tap only toasts that
            // it was already claimed.
            assertEquals("已领取", RedPacketSteps.textInRow(host, "faw_red_packet_rv", 0, "faw_red_packet_status_btn"));
            tapInRow(host, "faw_red_packet_rv", 0, "faw_red_packet_status_btn");
            assertEquals("已经领取过了该红包", toast());
            tapInRow(host, "faw_red_packet_rv", 1, "faw_red_packet_status_btn");
            assertEquals("请先在游戏中,按照红包要求完成对应的任务,再领取", toast());
            host.tap("faw_recharge_red_packet_tv");
            tapInRow(host, "faw_red_packet_rv", 0, "faw_red_packet_status_btn");
            // The recharge packet answers with a dialog instead of a toast; it is dismissed with
            // faw_confirm_btn before the next tab is chosen.
            assertNotNull("not-recharged tip", host.find("faw_message_tv"));
            host.tap("faw_confirm_btn");
            host.tap("faw_lightning_tv");
            tapInRow(host, "faw_red_packet_rv", 0, "faw_red_packet_status_btn");
            assertEquals("该红包已过期,不能领取了", toast());
            host.tap("faw_login_tv");
            tapInRow(host, "faw_red_packet_rv", 0, "faw_red_packet_status_btn");
            assertEquals("该红包已抢光", toast());
            // The login tab shows the pool as 2, the amount given to its packet; its carve list is
            // a second RecyclerView whose claim opens a result, closed with faw_submit_btn.
            assertEquals("奖金池 : 2", text(host, "faw_reached_amount_tv"));
            tapInRow(host, "faw_carve_red_packet_rv", 0, "faw_red_packet_status_btn");
            assertEquals("打开获得了8元", toast());
            host.tap("faw_submit_btn");

            host.tap("faw_share_btn");
            host.tap("faw_copy_btn");
            ClipboardManager clip = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
            // The share dialog copies the game's index page URL on the server at
            // StandInServer.PORT.
            assertEquals("http://127.0.0.1:" + standin.StandInServer.PORT + "/game/index.html", String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()));
            host.tap("faw_close_img");
            host.tap("faw_rule_btn");
            assertEquals(activity.rule, text(host, "faw_rule_tv"));
            host.tap("faw_close_img");

            host.tap("faw_mine_layout");
            // The balance of 16 equals the 5 and 8 from the two claim toasts plus the 3 that the
            // details list shows in its second row.
            assertEquals("￥16元", text(host, "faw_red_packet_amount_tv"));
            host.tap("faw_red_packet_detail_tv");
            assertEquals("+3", RedPacketSteps.textInRow(host, "faw_red_packet_ls", 1, "faw_amount_tv"));
            host.tap("faw_close_img");
            host.tap("faw_close_layout");

            role(host, "3", "s2");
            tapBall(host);
            // A role on s2, which is not in the server list, gets a tip to join the newest server;
            // role r8 on s1 is told to log in as 勇者7, and the packet list is not shown.
            assertEquals("请进入最新区服参与活动", text(host, "faw_red_packet_tip_tv"));
            host.tap("faw_close_layout");
            role(host, "3", "r8", "s1");
            tapBall(host);
            assertEquals("请登录角色:勇者7参与活动", text(host, "faw_red_packet_tip_tv"));
            assertNull(host.find("faw_red_packet_rv"));
        } finally {
            host.close();
        }
    }

    @Test
    public void anAnchorsPacketCountsDownOpensAndShowsWhoGained() throws Exception {
        AppDriver host = RedPacketSteps.toGame();
        try {
            host.server.activity.servers.add("s1");
            host.server.activity.addPacket("level", "等级红包", 2, "5");
            host.server.activity.anchorPacket("主播小美", 8, "6.6");
            role(host, "3", "s1");
            tapBall(host);
            // The anchor packet's countdown text starts with 00:0 and no open image shows; after
            // idling 8 seconds, the number passed to anchorPacket, the image appears, and opening
            // it lists the single 6.6 claim under a title of 1/1 claimed.
            assertEquals("主播小美的红包", text(host, "faw_reward_nickname_tv"));
            assertEquals(true, text(host, "faw_reward_count_time_tv").startsWith("00:0"));
            assertNull(host.find("faw_reward_open_img"));
            host.idle(8);
            host.tap("faw_reward_open_img");
            host.idle(3);
            assertEquals("主播小美发出的红包\n已领取1/1个", text(host, "faw_title_tv"));
            assertEquals("6.6元", RedPacketSteps.textInRow(host, "faw_reward_data_list", 0, "faw_amount_tv"));
            host.tap("faw_close_img");
            assertNotNull(host.find("faw_red_packet_rv"));
        } finally {
            host.close();
        }
    }

    @Test
    public void backWhileTheAnchorsPacketOpensStaysOnThePackets() throws Exception {
        AppDriver host = RedPacketSteps.toGame();
        try {
            host.server.activity.servers.add("s1");
            host.server.activity.addPacket("level", "等级红包", 2, "5");
            host.server.activity.anchorPacket("主播小美", 2, "6.6");
            role(host, "3", "s1");
            tapBall(host);
            host.idle(2);
            host.tap("faw_reward_open_img");
            // Back is tapped before the idle, so when the opening's time has passed the packets
            // list still shows and the results list never appears.
            host.tap("faw_back_tv");
            host.idle(3);
            assertNotNull(host.find("faw_red_packet_rv"));
            assertNull(host.find("faw_reward_data_list"));
        } finally {
            host.close();
        }
    }

    @Test
    public void giftsListOrEmptyAndAClaimedCodeIsCopied() throws Exception {
        AppDriver host = RedPacketSteps.toGame();
        try {
            tapBall(host);
            host.tap("faw_gift_layout");
            assertEquals("暂无礼包", text(host, "faw_gift_tip_tv"));
            // Gifts are added after the tab has shown its empty tip; switching to the packets tab
            // and back shows both.
            host.server.activity.addGift("新手礼包", "金币x100");
            host.server.activity.addGift("等级礼包", "钻石x10");
            host.tap("faw_red_packet_layout");
            host.tap("faw_gift_layout");
            assertEquals("钻石x10", RedPacketSteps.textInRow(host, "faw_gift_rv", 1, "faw_gift_desc_tv"));
            tapInRow(host, "faw_gift_rv", 1, "faw_gift_receiver_btn");
            // The code is read from the server's record for player01 under g2, and it must match
            // both the dialog and the clipboard after copying.
            String code = host.server.activity.players.get("player01").codes.get("g2");
            assertEquals(code, text(host, "faw_code_tv"));
            host.tap("faw_copy_btn");
            assertEquals("复制成功", toast());
            ClipboardManager clip = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(code, String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()));
        } finally {
            host.close();
        }
    }
}
