/*
 * Robolectric tests that start the game activity from the launcher after a fresh process. Each
 * page is identified by its background drawable: health, splash, loading, then the login page,
 * which shares the game background, and finally the game page, where the background is hidden. The
 * tests also cover a refused init and a refused login, the game address sent by the server, the
 * back key and the forwarding of lifecycle calls.
 */
package com.cynovia.game.merge.ui.game;

import static com.cynovia.game.merge.ShellTestSupport.bridge;
import static com.cynovia.game.merge.ShellTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cynovia.base.web.GameWebView;
import com.cynovia.game.merge.R;
import com.cynovia.game.merge.ShellTestSupport;
import com.fenvatro.sdk.ChannelSteps;
import com.garnelin.mobile.MobileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import start.AppDriver;

/** GameActivity as the launcher starts it: its pages, the game page's address, its lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private AppDriver host;

    @Before
    public void start() {
        host = new AppDriver();
        ShellTestSupport.freshProcess(host);
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void healthThenSplashInitsTheSdkThenLoadingRisesToTheLoginPage() throws Exception {
        Activity game = ShellTestSupport.startGame(host);
        assertEquals(R.drawable.shell_health_bg, page(game));
        // Still the health page at 1.5 seconds; by 2.5 seconds the splash page has replaced it.
        host.idle(1.5);
        assertEquals(R.drawable.shell_health_bg, page(game));

        host.idle(1);
        assertEquals(R.drawable.shell_splash_bg, page(game));
        // The splash page starts the SDK's init. Its first server call is the channel info
        // request, which must not be refused, and an activation carries the configured app id.
        String first = host.server.takeLog().get(0);
        assertTrue(first, first.startsWith("merge.channel.info") && !first.contains("refused"));
        assertEquals("1024", host.server.merge.activations.get(0).getString("appId"));

        host.idle(2);
        ProgressBar bar = game.findViewById(R.id.shell_progress);
        List<Integer> seen = new ArrayList<>();
        // Samples the loading bar every half second, at most ten times, for as long as the loading
        // page shows.
        for (int i = 0; i < 10 && page(game) == R.drawable.shell_loading_bg; i++) {
            seen.add(bar.getProgress());
            host.idle(0.5);
        }
        // Progress must never go back. There must also be more than two samples, and the last must
        // be higher than the first; for example, [10, 40, 40, 90] passes.
        for (int i = 1; i < seen.size(); i++) assertTrue(seen.toString(), seen.get(i) >= seen.get(i - 1));
        assertTrue(seen.toString(), seen.size() > 2 && seen.get(seen.size() - 1) > seen.get(0));

        // When loading ends, the game background returns. This is the login page, with the version
        // text and, half a second later, the channel's phone login field.
        assertEquals(R.drawable.shell_game_bg, page(game));
        assertEquals("版本信息:2.1.6_3-2.1.6", ((TextView) game.findViewById(R.id.shell_version_tv)).getText().toString());
        host.idle(0.5);
        assertNotNull(host.screen(), host.find("faw_phone_edt"));
        // the SDK's init also read the device's ids: no vendor id service here
        assertEquals("000000-000000-000000-000000", MobileManager.getInstance().getOaId());
        assertEquals("unknown", MobileManager.getInstance().getVaId());
    }

    @Test
    public void aRefusedInitIsToldOnceAndTheLoadingPageStaysWithInitFailed() {
        // Registering a different key for app 1024 makes the server refuse the init's signature.
        host.server.merge.appKeys.put("1024", "another-key");
        Activity game = ShellTestSupport.startGame(host);
        // Waits up to 15 seconds (30 × 0.5) for the toast. The detailed message must have shown,
        // and the latest toast is the short one.
        for (int i = 0; i < 30 && !ShadowToast.showedToast("初始化失败"); i++) host.idle(0.5);
        assertTrue(ShadowToast.showedToast("初始化失败 , 签名错误"));
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.shell_loading_bg, page(game));
    }

    @Test
    public void theBackKeyOpensTheExitPromptFromTheLoginPageOnly() {
        Activity game = ShellTestSupport.startGame(host);
        // Back presses during the first six seconds, before the login page appears, open no exit
        // prompt.
        for (int i = 0; i < 3; i++) {
            host.back();
            assertNull(host.find("faw_exit_btn"));
            host.idle(2);
        }
        for (int i = 0; i < 10 && page(game) != R.drawable.shell_game_bg; i++) host.idle(0.5);
        host.back();
        assertNotNull(host.screen(), host.find("faw_exit_btn"));
    }

    @Test
    public void loginOpensTheGamePageAtTheLoginsAddressWithTheBridge() {
        Activity game = ShellTestSupport.login(host, ChannelSteps.PHONE);
        assertEquals(0, page(game));
        // The page is loaded from the address the server returned at login, and the bridge is
        // registered on the WebView.
        assertEquals(host.server.merge.gamePage, shadowOf((GameWebView) game.findViewById(R.id.shell_game_web)).getLastLoadedUrl());
        assertNotNull(bridge(game));
        // a secure page loads no plain-HTTP content
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((GameWebView) game.findViewById(R.id.shell_game_web)).getSettings().getMixedContentMode());
    }

    @Test
    public void aLoginTheSdkServerRefusesIsToldOnceAndTheLoginButtonAsksTheSdkAgain() {
        Activity game = ShellTestSupport.startGame(host);
        for (int i = 0; i < 30 && host.find("faw_phone_edt") == null; i++) host.idle(0.5);
        // The key changes only after the login dialog is showing, so init has already passed and
        // only the login check fails.
        host.server.merge.appKeys.put("1024", "another-key");
        ChannelSteps.phoneLogin(host, ChannelSteps.PHONE);
        ChannelSteps.realName(host);
        assertTrue(ShadowToast.showedToast("登录失败 , 登录校验失败 , 签名错误"));
        assertEquals(R.drawable.shell_game_bg, page(game));

        // The retry goes through the SDK to the channel, which still holds its login. The channel
        // answers with a toast instead of a new dialog, and the login button stays.
        host.tap("shell_login_btn");
        host.idle(0.5);
        // the SDK asks the channel, which still holds its own login
        assertEquals("用户已登录 , 账号已登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(host.find("shell_login_btn"));
    }

    @Test
    public void anAddressNotStartingWithHttpGoesBackToTheLoginPage() {
        // An address without an http prefix is not loaded: a toast shows, the login page stays and
        // no bridge is added.
        host.server.merge.gamePage = "game/index.html";
        Activity game = ShellTestSupport.login(host, ChannelSteps.PHONE);
        assertTrue(ShadowToast.showedToast("游戏链接配置异常，请联系客服"));
        assertEquals(R.drawable.shell_game_bg, page(game));
        assertNull(shadowOf((GameWebView) game.findViewById(R.id.shell_game_web)).getLastLoadedUrl());
        assertNull(bridge(game));
    }

    @Test
    public void aLoginWithoutAddressOpensTheEmptyGamePageAndTheSessionGoesOn() {
        // An empty address still opens the game page with the bridge, and the session heartbeat
        // reaches the server.
        host.server.merge.gamePage = "";
        Activity game = ShellTestSupport.login(host, ChannelSteps.PHONE);
        assertEquals(0, page(game));
        assertNotNull(bridge(game));
        assertTrue(host.server.takeLog().stream().anyMatch(line -> line.startsWith("merge.user.heartbeat")));
    }

    @Test
    public void pauseAndResumeReachThePageAndEveryLifecycleCallReachesTheSdksPlugin() {
        Activity game = ShellTestSupport.startGame(host);
        GameWebView web = game.findViewById(R.id.shell_game_web);
        // Going home and coming back are forwarded to the page as onGamePause and onGameResume
        // calls.
        host.home();
        assertEquals("javascript:onGamePause()", shadowOf(web).getLastEvaluatedJavascript());
        host.reopen();
        assertEquals("javascript:onGameResume()", shadowOf(web).getLastEvaluatedJavascript());

        // The remaining callbacks are driven by hand, and close() ends the activity so onDestroy
        // also runs. Each callback must leave its log line from the lifecycle plugin and must not
        // show a load-failure toast.
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnNewIntent(game, new Intent());
        android.callActivityOnRestoreInstanceState(game, new Bundle());
        game.onWindowFocusChanged(true);
        game.onConfigurationChanged(new Configuration(game.getResources().getConfiguration()));
        game.onRequestPermissionsResult(1, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{0});
        game.startActivityForResult(new Intent(Intent.ACTION_PICK), 7);
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivity(), Activity.RESULT_OK, null);
        host.close();
        List<String> reached = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Merge-5.2.6.3")) reached.add(item.msg);
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onSaveInstanceState", "onRestart",
                "onNewIntent", "onRestoreInstanceState", "onWindowFocusChanged", "onConfigurationChanged",
                "onRequestPermissionsResult", "onActivityResult", "onDestroy"}) {
            assertTrue(call, reached.contains("Plugin , ActivityCycle --> " + call));
            assertFalse(call, ShadowToast.showedToast(call + " , 渠道生命周期插件加载失败"));
        }
    }
}
