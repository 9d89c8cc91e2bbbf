/*
 * Drives the SDK's own dialogs through the host's taps and checks what each reports to the game's
 * listener. Each test resets the SDK singletons, as the init tests do. failedInitThenLogin leaves
 * the re-init dialog on screen, and the two re-init tests then tap one of its buttons. game()
 * gives a plain activity with the listener set but no init, for the exit, logout and message
 * dialogs.
 */
package com.zennerel.sdk.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.SdkTestSupport;
import com.zennerel.sdk.interfaces.dialog.IMessageDialogCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.DialogConfig;
import com.zennerel.sdk.ui.dialog.exit.ExitGameDialog;
import com.zennerel.sdk.ui.dialog.logout.AccountLogoutDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.AppDriver;

/** The SDK's own dialogs: re-init (meta-data showReInitDialog on), exit, logout and message. */
@RunWith(RobolectricTestRunner.class)
public class MergeDialogsTest {

    private AppDriver host;
    private final SdkTestSupport.Events events = new SdkTestSupport.Events();

    @Before
    public void start() {
        host = new AppDriver();
        SdkTestSupport.freshProcess(host.app);
    }

    @After
    public void stop() {
        host.close();
        SdkTestSupport.freshProcess(null);
    }

    /** Init fails (the server refuses the app's sign), so the game's next SDK call offers to init again. */
    private void failedInitThenLogin() {
        host.server.merge.appKeys.put("1024", "another-key");
        SdkTestSupport.initGame(host, events);
        // Init failed, so showLogin shows the re-init question in place of a login; the idle lets
        // that dialog appear.
        MergeSdk.getInstance().showLogin();
        host.idle(0.3);
        String screen = host.screen();
        assertTrue(screen, screen.contains("Sdk初始化尚未成功,是否重新初始化?") && screen.contains("重新初始化") && screen.contains("退出游戏"));
    }

    @Test
    public void reInitRunsInitAgain() {
        failedInitThenLogin();
        // Puts back a key the server accepts, so the retry started by the submit button succeeds.
        host.server.merge.appKeys.put("1024", "5aw-shell-game-key");
        host.server.takeLog();
        host.tap("merge_submit_btn");
        host.idle(1);
        // The first request after the tap is channel info, and it gets a JSON object in answer.
        assertTrue(host.server.takeLog().get(0).matches("merge.channel.info .* -> \\{.*"));
        // The test sets no sdkChannelId here, and the server answers with 100.
        assertEquals(100, MergeManager.getInstance().getSdkChannelId());
        // After a successful re-init, no message view is left showing.
        assertNull(host.find("merge_message_tv"));
    }

    @Test
    public void reInitDialogExitsTheGame() {
        failedInitThenLogin();
        host.tap("merge_cancel_btn");
        // The re-init dialog's cancel button is its exit choice, and it reports onExitResult to
        // the game.
        assertEquals("exit", events.seen.get(events.seen.size() - 1));
    }

    private Activity game() {
        Activity game = host.start(new Intent(host.app, Activity.class));
        MergeSdk.getInstance().setSdkListener(events);
        return game;
    }

    @Test
    public void exitAndLogoutDialogsReportToTheGame() {
        Activity game = game();
        new ExitGameDialog(game).show();
        // Cancel closes the exit dialog without reporting anything, which is why the final list
        // holds exactly one exit.
        host.tap("merge_cancel_btn");
        assertNull(host.find("merge_exit_btn"));
        new ExitGameDialog(game).show();
        host.tap("merge_exit_btn");
        new AccountLogoutDialog(game).show();
        host.tap("merge_logout_btn");
        assertEquals(List.of("exit", "logout"), events.seen);
        assertNull(host.find("merge_logout_btn"));
    }

    @Test
    public void messageDialogWithoutCancelHasOneButton() {
        Activity game = game();
        List<String> clicks = new ArrayList<>();
        // The false first argument leaves the dialog with no cancel button, so submit is the only
        // way to close it.
        MergeManager.getInstance().showMessageDialog(game, new DialogConfig(false, "下载链接无效"), new IMessageDialogCallback() {
            @Override
            public void onCancelClick() {
                clicks.add("cancel");
            }

            @Override
            public void onSubmitClick() {
                clicks.add("submit");
            }
        });
        host.idle(0.3);
        assertTrue(host.screen().contains("下载链接无效"));
        assertNull(host.find("merge_cancel_btn"));
        host.tap("merge_submit_btn");
        assertEquals(List.of("submit"), clicks);
        assertFalse(host.screen().contains("下载链接无效"));
    }
}
