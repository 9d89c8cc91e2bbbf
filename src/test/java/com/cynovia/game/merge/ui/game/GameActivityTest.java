package com.cynovia.game.merge.ui.game;

import static com.cynovia.game.merge.ShellTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cynovia.base.web.GameWebView;
import com.cynovia.game.merge.R;
import com.cynovia.game.merge.ShellTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import start.AppDriver;

/** GameActivity as the launch flow starts it: its pages, its lifecycle, the SDK's results. */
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
    public void healthThenSplashInitsTheSdkThenLoadingEndsInInitFailedWithoutTheChannel() throws Exception {
        Activity game = ShellTestSupport.startGame(host);
        assertEquals(R.drawable.shell_health_bg, page(game));
        host.idle(1.5);
        assertEquals(R.drawable.shell_health_bg, page(game));

        host.idle(1);
        assertEquals(R.drawable.shell_splash_bg, page(game));
        String first = host.server.takeLog().get(0);
        assertTrue(first, first.startsWith("merge.channel.info") && !first.contains("refused"));
        assertEquals("1024", host.server.merge.activations.get(0).getString("appId"));

        host.idle(2);
        assertEquals(R.drawable.shell_loading_bg, page(game));
        ProgressBar bar = game.findViewById(R.id.shell_progress);
        List<Integer> seen = new ArrayList<>();
        for (int i = 0; i < 10 && !ShadowToast.showedToast("初始化失败"); i++) {
            seen.add(bar.getProgress());
            host.idle(0.5);
        }
        assertTrue(ShadowToast.showedToast("初始化失败"));
        for (int i = 1; i < seen.size(); i++) assertTrue(seen.toString(), seen.get(i) >= seen.get(i - 1));
        assertTrue(seen.toString(), seen.get(seen.size() - 1) > seen.get(0));
        assertEquals(R.drawable.shell_loading_bg, page(game));
        assertEquals(View.GONE, game.findViewById(R.id.shell_login_btn).getVisibility());
    }

    @Test
    public void aRefusedInitIsToldOnceAndTheLoadingPageStaysWithInitFailed() {
        host.server.merge.appKeys.put("1024", "another-key");
        Activity game = ShellTestSupport.startGame(host);
        host.idle(8);
        assertTrue(ShadowToast.showedToast("初始化失败 , 签名错误"));
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.shell_loading_bg, page(game));
    }

    @Test
    public void pauseAndResumeReachThePageAndEveryLifecycleCallReachesTheSdk() {
        Activity game = ShellTestSupport.startGame(host);
        GameWebView web = game.findViewById(R.id.shell_game_web);
        host.home();
        assertEquals("javascript:onGamePause()", shadowOf(web).getLastEvaluatedJavascript());
        host.reopen();
        assertEquals("javascript:onGameResume()", shadowOf(web).getLastEvaluatedJavascript());

        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnNewIntent(game, new Intent());
        android.callActivityOnRestoreInstanceState(game, new Bundle());
        game.onWindowFocusChanged(true);
        game.onConfigurationChanged(new Configuration(game.getResources().getConfiguration()));
        game.onRequestPermissionsResult(1, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{0});
        game.startActivityForResult(new Intent(Intent.ACTION_PICK), 7);
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivity(), Activity.RESULT_OK, null);
        host.close();
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onSaveInstanceState", "onRestart",
                "onNewIntent", "onRestoreInstanceState", "onWindowFocusChanged", "onConfigurationChanged",
                "onRequestPermissionsResult", "onActivityResult", "onDestroy"}) {
            assertTrue(call, ShadowToast.showedToast(call + " , 渠道生命周期插件加载失败"));
        }
    }
}
