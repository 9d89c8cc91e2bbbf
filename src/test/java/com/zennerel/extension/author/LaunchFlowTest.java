/*
 * Tests the launcher's path on a fresh start: a consent dialog with three treaty links, a splash
 * image after agreeing, the permission request activity, and then the game activity. The driver
 * holds back and records the game activity's start instead of running it. Consent is stored
 * through CacheConfig, so a restart skips the dialog. A shown-but-not-granted flag still brings
 * the dialog up, and a showPreAuthor meta-data value of "false" skips it altogether. Disagreeing
 * leads to an exit prompt whose exit button ends the app with status 0.
 */
package com.zennerel.extension.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.permission.ui.PermissionRequestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;
import standin.StandInServer;

/** The launch flow from the manifest's launcher: consent, splash image, permissions, game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchFlowTest {
    private static final String GAME = "com.cynovia.game.merge.ui.game.GameActivity";
    private static final String CONSENT = "用户及隐私政策提示";

    private final AppDriver host = new AppDriver();

    private Activity launch() {
        // Holding back the game activity lets the tests check the intent that would start it;
        // heldBack keeps those intents in start order.
        host.holdBack.add(GAME);
        Activity launcher = host.launch();
        host.idle(1);
        return launcher;
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Returns null when no author dialog is on screen, which the tests use to see that the consent
     * step was skipped.
     */
    private String title() {
        TextView title = host.find("author_title_tv");
        return title == null ? null : title.getText().toString();
    }

    /**
     * Index 0 is the game intent of the first start, and index 1 the one after a restart.
     */
    private String startedGame(int index) {
        return host.heldBack.get(index).getComponent().getClassName();
    }

    @Test
    public void agreeRecordsConsentShowsSplashAsksPermissionsAndStartsTheGame() {
        Activity launcher = launch();
        assertEquals(CONSENT, title());
        String text = host.<TextView>find("author_content_tv").getText().toString();
        assertTrue(text, text.contains("《5aw平台用户协议》") && text.contains("《5aw平台隐私协议》") && text.contains("《5aw平台虚拟货币/道具的使用细则》"));

        host.tap("author_agree_btn");
        assertTrue(CacheConfig.isGrantedPreAuthor(host.app));
        // After agreeing, the launcher shows the channel image, found by resource name. The
        // permission activity comes on top, and the game has not been started yet.
        assertNotNull(((ImageView) launcher.findViewById(host.app.getResources().getIdentifier("author_channel_img", "id", host.app.getPackageName()))).getDrawable());
        assertEquals(PermissionRequestActivity.class, host.activity().getClass());
        assertTrue(host.heldBack.isEmpty());

        // Granting the permissions starts the game and finishes the launcher.
        host.answerPermissions(true);
        assertEquals(GAME, startedGame(0));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void refusedPermissionsAreReportedAndTheGameStillStarts() {
        launch();
        host.tap("author_agree_btn");
        host.answerPermissions(false);
        assertEquals("用户已拒绝授予权限", ShadowToast.getTextOfLatestToast());
        assertEquals(GAME, startedGame(0));
    }

    @Test
    public void disagreeShowsExitFrameReconsiderGoesBackAndExitEndsTheApp() {
        launch();
        host.tap("author_disagree_btn");
        assertEquals("温馨提示", title());
        host.tap("author_consider_btn");
        assertEquals(CONSENT, title());
        host.tap("author_disagree_btn");
        // The exit button throws AppDriver.AppExit carrying the exit status, here 0, and consent
        // stays unrecorded.
        assertEquals(0, assertThrows(AppDriver.AppExit.class, () -> host.tap("author_exit_btn")).status);
        assertFalse(CacheConfig.isGrantedPreAuthor(host.app));
    }

    @Test
    public void treatyLinkShowsThatTreatysPageAndCloseComesBack() {
        launch();
        host.tapLink("author_content_tv", "5aw平台虚拟货币/道具的使用细则");
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/treaty/currency.html", shadowOf(host.<android.webkit.WebView>find("treaty_web")).getLastLoadedUrl());
        host.tap("treaty_close_img");
        assertNull(host.find("treaty_web"));
        assertEquals(CONSENT, title());
    }

    @Test
    public void secondStartAfterConsentGoesStraightToTheGame() {
        launch();
        host.tap("author_agree_btn");
        host.answerPermissions(true);
        host.restart();
        host.idle(1);
        assertNull(title());
        // the permissions are asked on the first run only
        assertEquals(GAME, startedGame(1));
    }

    @Test
    public void consentSeenButNotGivenIsAskedAgain() {
        // Only the "shown" flag is set; the grant flag stays unset, so the dialog is shown again.
        CacheConfig.showPreAuthorAlready(host.app);
        launch();
        assertEquals(CONSENT, title());
    }

    @Test
    public void withoutTheConsentSettingTheFlowSkipsTheDialog() {
        // Putting "false" into the package's showPreAuthor meta-data before launch turns the
        // dialog off. The flow goes straight to permissions and records no consent.
        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).applicationInfo.metaData.putString("showPreAuthor", "false");
        launch();
        assertNull(title());
        assertEquals(PermissionRequestActivity.class, host.activity().getClass());
        assertFalse(CacheConfig.isGrantedPreAuthor(host.app));
    }
}
