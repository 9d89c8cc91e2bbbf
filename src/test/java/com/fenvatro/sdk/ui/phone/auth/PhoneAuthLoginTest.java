package com.fenvatro.sdk.ui.phone.auth;

import static com.fenvatro.sdk.ChannelSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.cynovia.game.merge.ShellTestSupport;
import com.fenvatro.sdk.ChannelSteps;
import com.fenvatro.sdk.manager.ChannelManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

/** One-click login, with the phone-auth stand-in's carrier network on (-Dstandin.phoneAuth=1) on a device that the app takes for a phone. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAuthLoginTest {

    private AppDriver host;
    private android.app.Activity game;

    @Before
    public void toTheAuthPage() {
        System.setProperty("standin.phoneAuth", "1");
        host = new AppDriver();
        ShellTestSupport.freshProcess(host);
        game = ShellTestSupport.startGame(host);
        for (int i = 0; i < 30 && host.find("auth_login_btn") == null; i++) host.idle(0.5);
    }

    @After
    public void stop() {
        System.clearProperty("standin.phoneAuth");
        host.close();
    }

    @Test
    public void theShellsLoginOpensTheAuthPageWhoseLoginReachesTheGamePage() {
        assertEquals(host.screen(), "137****3333", String.valueOf(host.<android.widget.TextView>find("auth_number_tv").getText()));
        host.tap("auth_login_btn");
        // the privacy box is not ticked: the channel's config asks for the alert, whose agreement logs in
        host.tap("auth_privacy_agree_btn");
        host.idle(1);
        assertEquals("登录成功", toast());
        assertEquals(AppDriver.DEVICE_PHONE, ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
        ChannelSteps.realName(host);
        assertNotNull(host.screen(), host.find("shell_game_web"));

        // after a logout the login page logs the one-click account in again by its token
        host.server.takeLog();
        ShellTestSupport.bridge(game).h5Logout();
        host.idle(1);
        for (int i = 0; i < 10 && host.find("shell_game_web") == null; i++) host.idle(1);
        assertNotNull(host.screen(), host.find("shell_game_web"));
        assertTrue(host.server.takeLog().stream().anyMatch(l -> l.startsWith("sdk.user.mobileTokenLogin") && !l.contains("refused")));
    }

    @Test
    public void switchesCancelAndARefusedTokenFallBackToTheOtherLogins() {
        host.tapLink("", "账号登录");
        assertNull(host.find("auth_login_btn"));
        assertNotNull(host.screen(), host.find("faw_account_edt"));
        host.tap("faw_back_layout");
        host.tapLink("", "其他手机号登录");
        assertNotNull(host.screen(), host.find("faw_phone_edt"));
        host.tap("faw_back_layout");
        host.tap("auth_back_btn");
        assertEquals("用户取消登录", toast());
        // the phone login without the way back to the auth page
        assertNotNull(host.screen(), host.find("faw_phone_edt"));
        assertNull(host.find("faw_back_layout"));

        host.tap("faw_account_login_layout");
        host.tap("faw_back_layout");
        // a number that the carrier's server does not verify: the server refuses the token
        shadowOf((TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("12000000000");
        host.tap("auth_privacy_cb");
        host.tap("auth_login_btn");
        host.idle(1);
        assertEquals("一键登录失败，请使用其他方式登录", toast());
        assertTrue(host.screen(), host.find("faw_phone_edt") != null && host.find("auth_login_btn") == null);
        assertNull(ChannelManager.getInstance().getCurrentLoginAccount());
    }
}
