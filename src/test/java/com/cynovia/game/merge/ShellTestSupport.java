package com.cynovia.game.merge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.sdk.MergeApplication;

import java.lang.reflect.Field;

import start.AppDriver;

/**
 * For the shell's tests: the SDK as a new process finds it (the test sandbox keeps static
 * singletons from test to test), the game activity started as the launch flow starts it, and the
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

    /** Starts the GAME_ACTIVITY meta-data class the way the launch flow's last step does. */
    public static Activity startGame(AppDriver host) {
        String name = MetaDataUtils.getMetaData(host.app, "GAME_ACTIVITY");
        host.app.startActivity(new Intent().setClassName(host.app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return host.activity();
    }

    /** The drawable of the page's background (R.drawable.shell_*_bg), or 0 when none shows (the game page). */
    public static int page(Activity game) {
        ImageView bg = game.findViewById(R.id.shell_game_bc_img);
        return bg.getVisibility() == View.VISIBLE ? shadowOf(bg.getDrawable()).getCreatedFromResId() : 0;
    }
}
