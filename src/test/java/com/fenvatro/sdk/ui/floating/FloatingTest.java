/*
 * Covers the channel's floating ball shown after login, the account panel it opens, the web pages
 * the panel opens and the JavaScript bridge those pages call. Each test logs in by phone through
 * login(vip), which sets a system property before the driver is created; stop clears it. Ball
 * state is read from the driver's text dump of the screen. There, the ball's window line gives its
 * position, size, screen size and any slide, and no line means the ball is hidden. Page checks
 * compare the loaded URL and the POSTed account fields.
 */
package com.fenvatro.sdk.ui.floating;

import static com.fenvatro.sdk.ChannelSteps.PHONE;
import static com.fenvatro.sdk.ChannelSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.game.merge.ShellTestSupport;
import com.fenvatro.sdk.ChannelSteps;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.SqlManager;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;
import standin.StandInServer;

/** The channel's floating ball after a login, its account panel, the panel's pages and their bridge (qiqu_float). */
@RunWith(RobolectricTestRunner.class)
public class FloatingTest {

    private AppDriver host;

    /** Logs in with the phone (the stand-in answers this VIP state) and returns at the game page. */
    private void login(int vip) {
        // Set before the driver is created; stop clears it so one test's VIP state does not carry
        // into the next.
        System.setProperty("standin.vipStatus", String.valueOf(vip));
        host = new AppDriver();
        ShellTestSupport.freshProcess(host);
        ShellTestSupport.login(host, PHONE);
    }

    @After
    public void stop() {
        System.clearProperty("standin.vipStatus");
        host.close();
    }

    /** What the screen says of the ball (where it is, where it slides), or "" when it does not show. */
    private String ball() {
        // Uses the first line for the FloatingView window; the empty result stands for a hidden
        // ball.
        for (String line : host.screen().split("\n")) if (line.startsWith("window: FloatingView")) return line;
        return "";
    }

    private WebView page() {
        // Searches the last window in the driver's list, where the panel's page is expected.
        return AppDriver.find(host.windows().get(host.windows().size() - 1), WebView.class);
    }

    /** Checks that the page shows this service of the channel's H5 host, POSTed with the account's fields. */
    private void assertPage(String service) {
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/sdk_turn_url.php?type=" + service, shadowOf(page()).getLastLoadedUrl());
        String body = AppDriver.posted(page());
        // The POST body must begin with the logged-in phone, the current account's sid and the app
        // id; the sign must be 32 lowercase hex digits and the uid 100001.
        assertTrue(body, body.startsWith("&username=" + PHONE + "&sid=" + ChannelManager.getInstance().getCurrentLoginAccount().getSid() + "&appid=5aw1024&"));
        assertTrue(body, body.matches(".*&sign=[0-9a-f]{32}&uBtn=1&uid=100001&enterpriseId=.*"));
    }

    private String clip() {
        // Text of the first item of the primary clip, as left by the copy actions.
        return String.valueOf(((ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void ballAtTheEdgeDragsSnapsSlidesOffAndFollowsTheGamesPause() {
        login(1);
        // Right after login the ball sits at the left edge at y 235.
        assertTrue(ball(), ball().contains(" at 0,235 "));
        host.drag("FloatingView", 250, 300);
        // Dragging shows the hide area at the top. A drop at 250,300 on a 320-wide screen snaps
        // the 50-wide ball to the right edge, x = 320 - 50 = 270, with y = 300 - 25 = 275, the
        // drop point less half the ball's height.
        assertTrue(host.dragging, host.dragging.contains("FloatingHideAreaView at 48,0 size 224x47"));
        assertTrue(ball(), ball().endsWith(" at 270,275 size 50x50 of 320x470"));
        host.idle(3);
        // No slide after 3 seconds, a slide after 4.5: the ball moves half its width, 25, off the
        // near edge and fades to alpha 0.5. It slides right at the right edge; the drop at 60,100
        // snaps it left, to 0,75, where it slides left.
        assertFalse(ball(), ball().contains("sliding"));
        host.idle(1.5);
        assertTrue(ball(), ball().endsWith(" at 270,275 size 50x50 of 320x470, sliding by 25,0 to alpha 0.5"));
        host.drag("FloatingView", 60, 100);
        host.idle(4.5);
        assertTrue(ball(), ball().endsWith(" at 0,75 size 50x50 of 320x470, sliding by -25,0 to alpha 0.5"));

        host.home();
        // Home hides the ball along with the game's pause; reopening shows it at the last snapped
        // spot, not the start spot.
        assertEquals("", ball());
        host.reopen();
        assertTrue(ball(), ball().contains(" at 0,75 "));
    }

    @Test
    public void droppedOnTheHideAreaItAsksHidesAndAShakeBringsItBack() {
        login(1);
        // A drop at the top centre, 160,20, lands on the hide area: the ball goes and a confirm
        // dialog shows, and cancel brings the ball back at its start spot.
        host.drag("FloatingView", 160, 20);
        assertEquals("", ball());
        host.tap("faw_cancel_btn");
        assertTrue(ball(), ball().contains(" at 0,235 "));

        host.drag("FloatingView", 160, 20);
        // Tapping the prompt row checks its box, so hiding now also stores that no tip is wanted
        // next time.
        host.tap("faw_prompt_layout");
        assertTrue(host.<CheckBox>find("faw_prompt_ck").isChecked());
        host.tap("faw_hide_btn");
        assertEquals("悬浮球已关闭，待下次重启游戏将会重新弹出", toast());
        assertNull(host.find("faw_hide_btn"));
        assertEquals("", ball());
        host.idle(2);
        // After hiding, a shake brings the ball back at its start spot.
        host.shake();
        assertTrue(ball(), ball().contains(" at 0,235 "));

        // "don't ask again": the next drop hides it at once
        host.drag("FloatingView", 160, 20);
        assertNull(host.find("faw_hide_btn"));
        assertEquals("", ball());
        // The stored flag, which defaults to true, is now false, matching the drop that hid the
        // ball without a dialog.
        assertFalse(SharedPreferencesUtils.loadCacheData(host.app, "Base5aw", "ShellHideFloatWithoutTip", true));
        host.idle(2);
        host.shake();
        assertTrue(ball(), ball().contains(" at 0,235 "));
    }

    @Test
    public void panelShowsTheAccountAndOpensTheServicesPages() {
        login(2);
        // Tapping the ball opens the panel in its place, so the ball's line disappears.
        host.tap("FloatingView");
        assertEquals("", ball());
        assertEquals(PHONE, host.<TextView>find("faw_username_tv").getText().toString());
        host.tap("faw_username_tv");
        assertEquals("账号复制成功", toast());
        assertEquals(PHONE, clip());
        // VIP state 2 shows the not-verified label with an arrow; state 3 shows verified without
        // the arrow; state 1 shows no label and a disabled row.
        assertEquals("去认证", host.<TextView>find("faw_vip_status_tv").getText().toString());
        assertNotNull(host.find("faw_vip_arrow_img"));

        // Each row holds the entry's label, the service name expected in the page URL and the
        // button that closes that page.
        String[][] entries = {{"账号", "user", "faw_back_img"}, {"论坛", "bbs", "faw_close_img"}, {"礼包", "gifts", "faw_back_img"}, {"公告", "news", "faw_close_img"}};
        for (String[] entry : entries) {
            host.tapLink("faw_function_tv", entry[0]);
            assertNull(host.find("faw_username_tv"));
            assertPage(entry[1]);
            // Integer division: 470 / 3 = 156, times 2 gives 312, about two thirds of the 470-high
            // screen; the VIP page below takes the full 470.
            assertEquals(470 / 3 * 2, ((View) page().getParent()).getLayoutParams().height);
            host.tap(entry[2]);
            assertNull(host.find("faw_web"));
            assertTrue(entry[0], ball().contains(" at 0,235 "));
            // Closing a page brings the ball back, so each round reopens the panel.
            host.tap("FloatingView");
        }
        host.tap("faw_vip_status_layout");
        assertPage("vip");
        assertEquals(470, ((View) page().getParent()).getLayoutParams().height); // full screen
    }

    @Test
    public void pageBridgeToastsChangesThePasswordClosesDownloadsAndLogsOut() throws Exception {
        login(1);
        host.tap("FloatingView");
        assertNull(host.find("faw_vip_status_tv"));
        assertFalse(host.find("faw_vip_status_layout").isEnabled());
        host.tapLink("faw_function_tv", "账号");
        // js runs script in the page, where the bridge is exposed as qiqu_float.
        host.js("qiqu_float.toast('昵称已保存')");
        assertEquals("昵称已保存", toast());
        // A changePsd status of 0 only toasts the given message and keeps the page; status 1
        // toasts a fixed success text and closes the page.
        host.js("qiqu_float.changePsd('0', '原密码错误')");
        assertEquals("原密码错误", toast());
        assertNotNull(page());
        host.js("qiqu_float.changePsd('1', '')");
        assertEquals("修改成功", toast());
        assertNull(host.find("faw_web"));
        assertTrue(ball(), ball().contains(" at 0,235 "));

        host.tap("FloatingView");
        host.tapLink("faw_function_tv", "礼包");
        // automaticLogin sets the stored auto-login flag of the named account, off and then on.
        host.js("qiqu_float.automaticLogin({userAccount: '" + PHONE + "', isAutoLogin: false})");
        assertFalse(SqlManager.getInstance().getAccountInfo(PHONE).isAutoLogin());
        host.js("qiqu_float.automaticLogin({userAccount: '" + PHONE + "', isAutoLogin: true})");
        assertTrue(SqlManager.getInstance().getAccountInfo(PHONE).isAutoLogin());
        String apk = "http://127.0.0.1:" + StandInServer.PORT + "/apk/game2.apk";
        host.js("qiqu_float.downLoadApk('" + apk + "')");
        // The download asks for confirmation first; a second call for the same URL is refused with
        // a toast, and the request count stays at 1.
        host.tap("button1"); // 确定 in "您确定要下载此游戏吗？"
        DownloadManager downloads = (DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(apk, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        host.js("qiqu_float.downLoadApk('" + apk + "')");
        assertEquals("apk已在下载中", toast());
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // With a file of this bare name present in the public downloads folder, the call sends an
        // outside intent whose data uses the content scheme.
        File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/game.apk");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), new byte[]{1});
        host.js("qiqu_float.downLoadApk('game.apk')");
        assertEquals("content", host.outside.get(host.outside.size() - 1).getData().getScheme());
        host.js("qiqu_float.closeFloat()");
        assertNull(host.find("faw_web"));
        assertTrue(ball(), ball().contains(" at 0,235 "));

        host.tap("FloatingView");
        host.tapLink("faw_function_tv", "公告");
        // Logout from a page closes the page and the ball, clears the current account, turns
        // auto-login off and leaves the login dialog with the phone filled in, as switching
        // account does below.
        host.js("qiqu_float.logout()");
        assertNull(host.find("faw_web"));
        assertEquals("", ball());
        assertNull(ChannelManager.getInstance().getCurrentLoginAccount());
        assertFalse(SqlManager.getInstance().getAccountInfo(PHONE).isAutoLogin());
        assertEquals(PHONE, host.<TextView>find("faw_account_edt").getText().toString());
    }

    @Test
    public void officialAccountWithItsQrImageAndTheCustomerServicePage() {
        login(3);
        host.tap("FloatingView");
        assertEquals("已认证", host.<TextView>find("faw_vip_status_tv").getText().toString());
        assertNull(host.find("faw_vip_arrow_img"));
        host.tapLink("faw_function_tv", "公众号");
        host.idle(1);
        // The official-account page shows its name and loads the QR picture from the server; the
        // server's log confirms the picture request.
        assertEquals("关注公众号\"5aw手游平台\"", host.<TextView>find("faw_public_tv").getText().toString());
        assertTrue(host.server.takeLog().stream().anyMatch(line -> line.startsWith("picture /official/qr.png ")));
        assertNotNull(host.<ImageView>find("faw_qr_code_img").getDrawable());
        host.tap("faw_copy_btn");
        assertEquals("复制成功", toast());
        assertEquals("5aw手游平台", clip());
        host.tap("faw_close_img");
        // Closing the official-account page returns to the panel, not to the game.
        assertEquals(PHONE, host.<TextView>find("faw_username_tv").getText().toString());

        host.tapLink("faw_function_tv", "客服");
        assertPage("services2");
        host.tap("faw_close_img");
        assertNull(host.find("faw_web"));
        assertTrue(ball(), ball().contains(" at 0,235 "));
    }

    @Test
    public void switchAccountLogsOutWithoutAutoLoginAndTheNextLoginWorks() {
        login(1);
        // Kept so the test can show that the next login gets a new sid.
        String sid = ChannelManager.getInstance().getCurrentLoginAccount().getSid();
        host.tap("FloatingView");
        host.tap("faw_switch_account_tv");
        assertEquals("", ball());
        assertNull(ChannelManager.getInstance().getCurrentLoginAccount());
        assertFalse(SqlManager.getInstance().getAccountInfo(PHONE).isAutoLogin());
        assertEquals(PHONE, host.<TextView>find("faw_account_edt").getText().toString());

        // Back leaves the filled-in account form for the phone login dialog that phoneLogin starts
        // from.
        host.tap("faw_back_layout");
        ChannelSteps.phoneLogin(host, PHONE);
        host.idle(2);
        assertTrue(ball(), ball().contains(" at 0,235 "));
        assertFalse(sid.equals(ChannelManager.getInstance().getCurrentLoginAccount().getSid()));
        // A successful login turns auto-login back on for the account.
        assertTrue(SqlManager.getInstance().getAccountInfo(PHONE).isAutoLogin());
    }
}
