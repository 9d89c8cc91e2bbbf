package com.cynovia.game.merge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cynovia.base.web.scripts.GameJavaScriptBridge;
import com.cyvatix.mergeSdk.CyvaTixSDK;
import com.fenvatro.sdk.ChannelSteps;
import com.garnelin.mobile.MobileManager;
import com.zennerel.sdk.SdkTestSupport;

import org.robolectric.util.ReflectionHelpers;

import start.AppDriver;

/**
 * For the shell's tests: the SDK as a new process finds it (the test sandbox keeps static
 * singletons from test to test), the game activity started from the launcher, the user logged in
 * there, and the page that the game activity shows.
 */
public final class ShellTestSupport {

    private static final String[] CHANNEL = {"ChannelManager", "UiManager", "ApiManager", "ImplManager", "FloatViewManager",
            "SqlManager", "EventTrackManager", "SensorManager"};

    private ShellTestSupport() {
    }

    /** The shell's, the channel's and the SDK's singletons as a new process finds them, after the application's proxy calls. */
    public static void freshProcess(AppDriver host) {
        MobileManager.instance = null;
        ReflectionHelpers.setStaticField(CyvaTixSDK.class, "instance", null);
        for (String name : CHANNEL) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(ShellTestSupport.class.getClassLoader(), "com.fenvatro.sdk.manager." + name), "instance", null);
        }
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

    /** From the start to the game page: the user logs in on the channel's login dialog with a phone code and verifies the real name. */
    public static Activity login(AppDriver host, String phone) {
        Activity game = startGame(host);
        for (int i = 0; i < 30 && host.find("faw_phone_edt") == null; i++) host.idle(0.5);
        ChannelSteps.phoneLogin(host, phone);
        ChannelSteps.realName(host);
        host.idle(1);
        return game;
    }

    /** The object that the game page calls as window.HGClientMethod. */
    public static GameJavaScriptBridge bridge(Activity game) {
        return (GameJavaScriptBridge) shadowOf((WebView) game.findViewById(R.id.shell_game_web)).getJavascriptInterface("HGClientMethod");
    }

    /** The drawable of the page's background (R.drawable.shell_*_bg), or 0 when none shows (the game page). */
    public static int page(Activity game) {
        ImageView bg = game.findViewById(R.id.shell_game_bc_img);
        return bg.getVisibility() == View.VISIBLE ? shadowOf(bg.getDrawable()).getCreatedFromResId() : 0;
    }
}
