package com.cynovia.game.merge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.zennerel.sdk.MergeApplication;

import java.lang.reflect.Field;

import start.AppDriver;

/**
 * For the shell's tests: the SDK as a new process finds it (the test sandbox keeps static
 * singletons from test to test), the game activity started from the launcher, and the
 * page that the game activity shows.
 */
public final class ShellTestSupport {

    private static final String[] SINGLETONS = {"com.zennerel.sdk.MergeSdk", "com.zennerel.sdk.manager.MergeManager",
            "com.zennerel.sdk.manager.ApiManager", "com.zennerel.sdk.plugin.PluginFactory", "com.zennerel.sdk.plugin.PluginUser",
            "com.zennerel.sdk.plugin.PluginPay", "com.zennerel.sdk.plugin.PluginActivityLifeCycle",
            "com.garnelin.mobile.MobileManager", "com.cyvatix.mergeSdk.CyvaTixSDK"};

    private ShellTestSupport() {
    }

    /** Clears the singletons and makes the application's proxy calls again, as a process start does. */
    public static void freshProcess(AppDriver host) {
        try {
            for (String name : SINGLETONS) {
                Field f = Class.forName(name).getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        MergeApplication.onProxyAttachBaseContext(host.app, host.app.getBaseContext());
        MergeApplication.onProxyCreate(host.app, host.app);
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
