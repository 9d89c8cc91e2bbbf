/*
 * Exercises the channel's account login dialog and the screens reached from it, driving views by
 * id through AppDriver and reading results from toasts, stored preferences and the server's state.
 * Each test starts in a fresh process with the game started and waits for the phone login dialog.
 * One test walks the input checks and then a deleting account's tip. One walks the account
 * description page, the forgotten-password reset with its other-help page, and a login with the
 * new password. One lets a minor pass a play limit of 1 and waits for the forced logout.
 */
package com.fenvatro.sdk.ui.account.login;

import static com.fenvatro.sdk.ChannelSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynovia.game.merge.ShellTestSupport;
import com.fenvatro.sdk.ChannelSteps;
import com.fenvatro.sdk.manager.ChannelManager;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;
import standin.StandInServer;

/** The account login and the screens around it: deletion tip, account description, forgotten password, contact us, the play-time check. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /**
     * This phone is bound to player02: the code reset with it changes player02's password, and the
     * later login skips binding.
     */
    private static final String BOUND = "13600004444";

    private AppDriver host;

    @Before
    public void toLoginDialog() {
        host = new AppDriver();
        ShellTestSupport.freshProcess(host);
        ShellTestSupport.startGame(host);
        // At most 30 half-second idles; the dialog opens by itself, so the loop ends as soon as
        // its phone field exists.
        for (int i = 0; i < 30 && host.find("faw_phone_edt") == null; i++) host.idle(0.5);
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void accountLoginFromThePhoneDialogThenTheDeletionTipThenNeverAskToBindAgain() {
        host.tap("faw_account_login_layout");
        host.tap("faw_treaty_img");
        // Each row holds an account, a password and the expected toast. The rows run through empty
        // fields, format rules, an account equal to its password and a wrong password, and both
        // fields are retyped each time.
        String[][] refused = {
                {"", "", "请输入账号"}, {"player01", "", "请输入密码"}, {"play", "pass1234", "账号应为6–12个数字,字母"},
                {"player01", "pass_1234", "密码应为6–12个数字,字母"}, {"player01", "player01", "账号和密码不能一致"},
                {"player01", "pass9999", "账号或密码错误"}};
        for (String[] input : refused) {
            host.type("faw_account_edt", input[0]);
            host.type("faw_password_edt", input[1]);
            host.tap("faw_login_btn");
            host.idle(1);
            assertEquals(input[2], toast());
        }
        // Marking player01 as being deleted makes the next correct login show the deletion tip;
        // the account field still holds player01 from the last row.
        host.server.channel.deleting.add("player01");
        host.type("faw_password_edt", "pass1234");
        host.tap("faw_login_btn");
        host.idle(1);
        // the tip comes before the binding step; its button goes on with the login
        assertNull(host.find("faw_no_prompt_btn"));
        host.tap("faw_submit_btn");
        // Choosing no-prompt on the binding step moves on to real-name and stores the flag checked
        // below, keyed by the account name.
        host.tap("faw_no_prompt_btn");
        assertNotNull(host.screen(), host.find("faw_real_name_btn"));
        assertTrue(SharedPreferencesUtils.loadCacheData(host.app, "Base5aw", "isAlwaysIgnoreBindingPhoneTip-player01", false));
        // the closed login dialog no longer observes the treaty event
        assertFalse(HgEventBus.get().with("agreeUserTreaty", String.class).hasObservers());
    }

    @Test
    public void accountDescThenForgottenPasswordResetThenOnlyTheNewPasswordLogsIn() {
        host.tap("faw_account_login_layout");
        host.tap("faw_account_desc_layout");
        assertEquals("https://m.game-portal.example/xieyi/102330.html?buoy=1", shadowOf(host.<WebView>find("faw_web")).getLastLoadedUrl());
        host.tap("faw_close_img");
        assertTrue(host.screen(), host.find("faw_web") == null && host.find("faw_account_edt") != null);

        host.tap("faw_forget_password_layout");
        host.type("faw_phone_edt", "13900003333");
        host.tap("faw_get_code_btn");
        host.idle(1);
        // A number with no account only gets a toast; the bound number then gets a code sent.
        assertEquals("该手机号未绑定账号", toast());
        host.type("faw_phone_edt", BOUND);
        host.tap("faw_get_code_btn");
        host.idle(1);
        assertEquals("验证码发送成功", toast());
        // other ways: the rows that the channel's config gives; back keeps the code's countdown
        host.tap("faw_other_way_find_pass_tv");
        // The website row shows the address without a scheme, but tapping it sends a view intent
        // with http added, and the hotline tap sends a dial intent. Both leave the app and are
        // read as the last two entries of the driver's outside list.
        assertEquals("127.0.0.1:" + StandInServer.PORT + "/service", host.<TextView>find("faw_website_tv").getText().toString());
        host.tap("faw_website_tv");
        host.tap("faw_hot_line_tv");
        Intent web = host.outside.get(host.outside.size() - 2), dial = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW + " http://127.0.0.1:" + StandInServer.PORT + "/service", web.getAction() + " " + web.getData());
        assertEquals(Intent.ACTION_DIAL + " tel:4000005555", dial.getAction() + " " + dial.getData());
        host.tap("faw_connect_online_customer_service_tv");
        assertNotNull(host.screen(), shadowOf(host.<WebView>find("faw_web")).getLastLoadedUrl());
        host.tap("faw_close_img");
        host.tap("faw_back_layout");
        TextView getCode = host.find("faw_get_code_btn");
        // Back returns to the reset form with the countdown still running: the button is disabled
        // and shows between 110 and 119 seconds left.
        assertTrue(getCode.getText().toString(), !getCode.isEnabled() && getCode.getText().toString().matches("11\\d秒内有效"));

        String code = host.server.channel.lastCode(BOUND);
        host.type("faw_phone_edt", BOUND);
        // Picks a code that cannot equal the real one, so the wrong-code toast is certain.
        host.type("faw_code_edt", code.equals("0000") ? "9999" : "0000");
        host.tap("faw_reset_btn");
        host.idle(1);
        assertEquals("验证码错误", toast());
        host.type("faw_code_edt", code);
        host.tap("faw_reset_btn");
        host.idle(1);
        // After the right code, the form asks for the new password twice. These rows' toasts are
        // read without idling.
        String[][] refused = {{"pass_1", "pass_1", "密码应为6–12个数字,字母"}, {"newpass99", "newpass98", "两次输入的密码不一致"},
                {"player02", "player02", "账号和密码不能一致"}};
        for (String[] input : refused) {
            host.type("faw_password_edt", input[0]);
            host.type("faw_repeat_password_edt", input[1]);
            host.tap("faw_reset_btn");
            assertEquals(input[2], toast());
        }
        host.type("faw_password_edt", "newpass99");
        host.type("faw_repeat_password_edt", "newpass99");
        host.tap("faw_reset_btn");
        host.idle(1);
        assertEquals("密码重置成功", toast());

        host.tap("faw_treaty_img");
        host.type("faw_account_edt", "player02");
        host.type("faw_password_edt", "pass5678");
        host.tap("faw_login_btn");
        host.idle(1);
        // The old password is refused, so the reset replaced it.
        assertEquals("账号或密码错误", toast());
        host.type("faw_password_edt", "newpass99");
        host.tap("faw_login_btn");
        host.idle(1);
        // the phone is bound: straight to the real-name step
        assertNotNull(host.screen(), host.find("faw_real_name_btn"));
    }

    @Test
    public void aMinorOverThePlayLimitIsLoggedOutByTheMinuteCheckWithTheServersMessage() {
        // A limit of 1 lets the server's periodic check end the session of the minor verified
        // below.
        host.server.channel.playLimit = 1;
        ChannelSteps.accountLogin(host);
        host.tap("faw_ignore_btn");
        host.tap("faw_real_name_btn");
        host.type("faw_name_edt", "李四");
        // This id card makes the verified player a minor, unlike the one used in
        // ChannelSteps.realName.
        host.type("faw_id_card_edt", "110105201501011239");
        host.tap("faw_real_name_btn");
        host.idle(2);
        assertNotNull(host.screen(), host.find("shell_game_web"));
        String message = "当前非未成年人法定游戏时间，今日游戏时间已用完";
        // Up to 70 one-second idles, enough for a check that runs once a minute.
        for (int i = 0; i < 70 && !ShadowToast.showedToast(message); i++) host.idle(1);
        assertTrue(ShadowToast.showedToast(message));
        assertNull(ChannelManager.getInstance().getCurrentLoginAccount());
        assertNull(host.screen(), host.find("shell_game_web"));
    }
}
