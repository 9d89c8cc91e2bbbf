/*
 * Checks the update screen that init opens when the server reports a new game version at the APK
 * address. Setup starts the shell's GameActivity and runs it until init is answered; the update
 * screen is then the top activity. One test follows the download through DownloadManager to the
 * install intent handed to another app. The other closes the screen and is back in the game.
 */
package com.zennerel.sdk.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.zennerel.sdk.SdkTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;
import start.AppDriver;

/** The update screen: the server says a new game version is out (isUpdateGame=1). */
@RunWith(RobolectricTestRunner.class)
public class UpdateGameActivityTest {

    /**
     * Given to the server as updateUrl, and expected as the URI of the download request.
     */
    private static final String APK = "http://127.0.0.1:" + StandInServer.PORT + "/download/game-2.apk";

    private AppDriver host;
    private Activity game;

    @Before
    public void start() {
        host = new AppDriver();
        SdkTestSupport.freshProcess(host.app);
        host.server.merge.isUpdateGame = "1";
        host.server.merge.updateUrl = APK;
        game = SdkTestSupport.startGame(host);
    }

    @After
    public void stop() {
        host.close();
        SdkTestSupport.freshProcess(null);
    }

    @Test
    public void updateDownloadsThePackageAndOffersToInstallIt() throws Exception {
        Activity update = host.activity();
        // activity() follows the activities that were started, so the update screen started by
        // init is the one on top.
        assertTrue(update instanceof UpdateGameActivity);
        assertTrue(host.screen().contains("该游戏有新版本发布"));

        host.tap("merge_update_btn");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) update.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(APK, shadowOf(request).getUri().toString());
        // After the idle, the screen shows the downloading text while the request is still
        // pending.
        host.idle(1.5);
        assertTrue(host.screen().contains("正在下载"));

        // A one-byte file is written where the download saves it, package installs are allowed,
        // and the request is marked successful. On the next idle, the app hands an ACTION_VIEW
        // intent with the package-archive type to another app, which the host records in outside.
        File apk = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/game-2.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1});
        shadowOf(update.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        host.idle(1.5);
        Intent install = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void knowContinuesTheGameWhenTheUpdateIsNotForced() {
        // The know button closes the update screen, and the game activity is on top again.
        host.tap("merge_know_btn");
        assertEquals(game, host.activity());
    }
}
