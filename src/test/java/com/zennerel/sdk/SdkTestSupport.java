package com.zennerel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cynovia.game.merge.ui.game.GameActivity;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.models.MergeUserResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import start.AppDriver;

/**
 * For the SDK's tests: the SDK as a new process finds it (the test sandbox keeps static singletons
 * from test to test), the shell's game activity, a plain game activity that drives MergeSdk as a
 * game does, and a listener that writes down what the SDK reports.
 */
public final class SdkTestSupport {

    private static final String[] SINGLETONS = {"com.zennerel.sdk.MergeSdk", "com.zennerel.sdk.manager.MergeManager",
            "com.zennerel.sdk.manager.ApiManager", "com.zennerel.sdk.plugin.PluginFactory", "com.zennerel.sdk.plugin.PluginUser",
            "com.zennerel.sdk.plugin.PluginPay", "com.zennerel.sdk.plugin.PluginShare", "com.zennerel.sdk.plugin.PluginAdvertise",
            "com.zennerel.sdk.plugin.PluginSwitchPay", "com.zennerel.sdk.plugin.PluginActivityLifeCycle"};

    private SdkTestSupport() {
    }

    /** Clears the SDK's singletons; with an application, makes its proxy calls again as a process start does. */
    public static void freshProcess(Application app) {
        try {
            for (String name : SINGLETONS) {
                Field f = Class.forName(name).getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (app != null) {
            MergeApplication.onProxyAttachBaseContext(app, app.getBaseContext());
            MergeApplication.onProxyCreate(app, app);
        }
    }

    /** The shell's game activity, left until its splash page has called MergeSdk.initSdk and the answer is in. */
    public static Activity startGame(AppDriver host) {
        Activity game = host.start(new Intent(host.app, GameActivity.class));
        host.idle(3.5);
        return game;
    }

    /** A plain activity of the game, with the listener set and MergeSdk.initSdk called as the shell does. */
    public static Activity initGame(AppDriver host, Events events) {
        Activity game = host.start(new Intent(host.app, Activity.class));
        MergeSdk.getInstance().setSdkListener(events);
        MergeSdk.getInstance().initSdk(game, MetaDataUtils.getMetaData(game, "ShellGameId"), MetaDataUtils.getMetaData(game, "ShellGameKey"));
        host.idle(1);
        return game;
    }

    /** What the SDK reported to the game, one line each. */
    public static class Events implements IMergeListener {
        public final List<String> seen = new ArrayList<>();

        @Override
        public void onInit() {
            seen.add("init");
        }

        @Override
        public void onResult(int code, String msg) {
            seen.add(code + " " + msg);
        }

        @Override
        public void onLoginResult(MergeUserResult result) {
            seen.add("login " + result.getUserId());
        }

        @Override
        public void onLogout() {
            seen.add("logout");
        }

        @Override
        public void onPayResult(String orderId) {
            seen.add("pay " + orderId);
        }

        @Override
        public void onSubmitRoleInfoResult(String message) {
            seen.add("role " + message);
        }

        @Override
        public void onExitResult() {
            seen.add("exit");
        }
    }
}
