/*
 * Drives the red-packet panel after RedPacketSteps.toGame has logged player01 in to the game page.
 * It covers the mine tab, the pages its function grid opens, phone binding, password change,
 * account switching and the window shown for a new role. Each test builds its own AppDriver and
 * closes it in finally, so the app is torn down even when an assertion fails. host.screen() is
 * passed as the assertion message, so a failure prints what was showing.
 */
package com.fenvatro.sdk.ui.floating.redPacket;

import static com.fenvatro.sdk.ChannelSteps.toast;
import static com.fenvatro.sdk.ui.floating.redPacket.RedPacketSteps.role;
import static com.fenvatro.sdk.ui.floating.redPacket.RedPacketSteps.tapBall;
import static com.fenvatro.sdk.ui.floating.redPacket.RedPacketSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.fenvatro.sdk.ChannelSteps;
import com.fenvatro.sdk.manager.ChannelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

/** The red-packet panel's mine tab and the window of a new role, from the ball after a login. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketMineTest {

    /**
     * Returns the URL last loaded into the panel's faw_web WebView, read through Robolectric's
     * shadow, or null when no such view shows; a test uses it to tell which server page a grid
     * entry opened.
     */
    private static String page(AppDriver host) {
        WebView web = host.find("faw_web");
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void mineTabShowsTheAccountAndItsGridOpensServiceAndDeletion() {
        AppDriver host = RedPacketSteps.toGame();
        try {
            tapBall(host);
            host.tap("faw_mine_layout");
            assertEquals("player01", text(host, "faw_user_account_tv"));
            assertEquals("请点击绑定手机", text(host, "faw_wechat_binding_phone_tv"));
            assertEquals("￥0元", text(host, "faw_red_packet_amount_tv"));
            host.tapLink("faw_function_tv", "客服中心");
            // The grid entry loads the server page with type services2 at StandInServer.PORT; the
            // panel is then closed and reopened from the ball to reach the grid again.
            assertEquals(host.screen(), "http://127.0.0.1:" + standin.StandInServer.PORT + "/sdk_turn_url.php?type=services2", page(host));
            host.tap("faw_close_img");
            tapBall(host);
            host.tap("faw_mine_layout");
            host.tapLink("faw_function_tv", "帐号注销");
            assertEquals(host.screen(), "http://127.0.0.1:" + standin.StandInServer.PORT + "/sdk_turn_url.php?type=userLogout", page(host));
            // Calling qiqu_float.logout() in the page logs the account out; after a second's idle
            // no login account remains and the login form's account field is back.
            host.js("qiqu_float.logout()");
            host.idle(1);
            assertNull(ChannelManager.getInstance().getCurrentLoginAccount());
            assertNotNull(host.screen(), host.find("faw_account_edt"));
        } finally {
            host.close();
        }
    }

    @Test
    public void mineTabBindsThePhoneChangesThePasswordShowsDetailsAndSwitchesAccount() {
        AppDriver host = RedPacketSteps.toGame();
        try {
            tapBall(host);
            host.tap("faw_mine_layout");
            host.tap("faw_red_packet_detail_tv");
            assertNotNull(host.screen(), host.find("faw_empty_data_tv"));
            host.tap("faw_close_img");

            host.tap("faw_wechat_binding_phone_tv");
            host.type("faw_phone_edt", "13900003333");
            host.tap("faw_binding_phone_btn");
            host.idle(1);
            // The code is read from the server's record of the last code sent to this number, so
            // the test needs no fixed code.
            host.type("faw_code_edt", host.server.channel.lastCode("13900003333"));
            host.idle(1);
            assertEquals("绑定手机成功", toast());

            host.tap("faw_edit_password_btn");
            host.type("faw_password_edt", "newpass99");
            host.type("faw_repeat_password_edt", "newpass88");
            host.tap("faw_reset_btn");
            // A mismatched repeat is refused with a toast; retyping only the repeat field then
            // lets the reset through.
            assertEquals("两次输入的密码不一致", toast());
            host.type("faw_repeat_password_edt", "newpass99");
            host.tap("faw_reset_btn");
            host.idle(1);
            assertEquals("密码重置成功", toast());

            tapBall(host);
            host.tap("faw_mine_layout");
            // The bound number comes back masked: 13900003333 keeps its first three and last three
            // digits with four stars between, giving 139****333.
            assertEquals("139****333", text(host, "faw_wechat_binding_phone_tv"));
            host.tap("faw_switch_account_btn");
            host.tap("faw_submit_btn");
            host.idle(1);
            assertNull(ChannelManager.getInstance().getCurrentLoginAccount());
            // The login form is prefilled with the new password, and logging in with it after
            // tapping faw_treaty_img brings back player01.
            assertEquals("newpass99", text(host, "faw_password_edt"));
            host.tap("faw_treaty_img");
            host.tap("faw_login_btn");
            host.idle(2);
            assertEquals(host.screen(), "player01", ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
        } finally {
            host.close();
        }
    }

    @Test
    public void aNewRolesWindowShowsOncePerAccountOpensThePanelAndClosesByItself() {
        AppDriver host = RedPacketSteps.toGame();
        try {
            host.server.activity.popImg = "http://127.0.0.1:" + standin.StandInServer.PORT + "/game/opening.png";
            role(host, "2", "s1");
            assertNotNull(host.screen(), host.find("faw_open_img"));
            // Eleven idle seconds are enough for the window to close by itself while the ball
            // stays.
            host.idle(11);
            assertNull("closes by itself", host.find("faw_open_img"));
            assertNotNull(host.window("RedPacketFloatingView"));
            role(host, "2", "r8", "s1");
            assertNull("once per account", host.find("faw_open_img"));

            host.tap("RedPacketFloatingView");
            host.tap("faw_mine_layout");
            host.tap("faw_switch_account_btn");
            host.tap("faw_submit_btn");
            host.idle(1);
            host.tap("faw_back_layout");
            // A phone login gives a different account, so the same role report shows the window
            // again; tapping it opens the panel, which the later idle leaves open.
            ChannelSteps.phoneLogin(host, ChannelSteps.PHONE);
            ChannelSteps.realName(host);
            role(host, "2", "s1");
            host.tap("faw_open_img");
            host.idle(11);
            assertNotNull("the panel stays open", host.find("faw_mine_layout"));
        } finally {
            host.close();
        }
    }
}
