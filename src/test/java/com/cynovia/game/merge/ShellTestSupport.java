package com.cynovia.game.merge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.cyvatix.mergeSdk.CyvaTixSDK;
import com.garnelin.mobile.MobileManager;
import com.zennerel.sdk.SdkTestSupport;

import org.robolectric.util.ReflectionHelpers;

import start.AppDriver;

/**
 * For the shell's tests: the SDK as a new process finds it (the test sandbox keeps static
 * singletons from test to test), the game activity started from the launcher, and the
 * page that the game activity shows.
 */
public final class ShellTestSupport {

    private ShellTestSupport() {
    }

    /** The SDK's and the shell's singletons as a new process finds them, after the application's proxy calls. */
    public static void freshProcess(AppDriver host) {
        MobileManager.instance = null;
        ReflectionHelpers.setStaticField(CyvaTixSDK.class, "instance", null);
        SdkTestSupport.freshProcess(host.app);
    }

    /** Starts the app from its launcher; the user agrees to the terms and grants the permissions: the game activity starts. */
    public static Activity startGame(AppDriver host) {
        host.launch();
        host.idle(0.3);
        host.tap("author_agree_btn");
        host.answerPermissions(true);
        return host.activity();
    }

    /** The drawable of the page's background (R.drawable.shell_*_bg), or 0 when none shows (the game page). */
    public static int page(Activity game) {
        ImageView bg = game.findViewById(R.id.shell_game_bc_img);
        return bg.getVisibility() == View.VISIBLE ? shadowOf(bg.getDrawable()).getCreatedFromResId() : 0;
    }
}
