/*
 * Forwards host Activity lifecycle callbacks to the channel's lifecycle plugin, which
 * PluginFactory creates once for PLUGIN_TYPE_ACTIVITY_LIFECYCLE and which is held by a single
 * process-wide instance. Every callback logs its name. It then either hands the call to the loaded
 * plugin or, when loading failed and the plugin is null, reports code 404000 through
 * MergeManager.onResult with a message naming that callback. onActivityResult also passes the
 * result to PluginSwitchPay whenever MergeManager reports switch pay as active. The plugin is
 * looked up only in the constructor, so later calls never retry a failed load.
 */
package com.zennerel.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.zennerel.sdk.interfaces.plugin.IActivityLifeCycle;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.Constants;
import com.zennerel.sdk.utils.Logger;

/**
 * Activity 生命周期
 */
public class PluginActivityLifeCycle implements IActivityLifeCycle {

    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    private static volatile PluginActivityLifeCycle instance = null;

    public PluginActivityLifeCycle() {
        try {
            // The cast expects the factory to return an IActivityLifeCycle for this plugin type.
            // Any exception, including a failed cast, is caught below and leaves the plugin null.
            activityListCyclePlugin = (IActivityLifeCycle) PluginFactory.getInstance().initPlugin(Constants.Plugin.PLUGIN_TYPE_ACTIVITY_LIFECYCLE);
            Logger.log("Activity LifeCycle Plugin : " + activityListCyclePlugin);
        } catch (Exception e) {
            // Construction still succeeds after a failure, so every later callback takes the
            // 404000 reporting branch instead of throwing.
            Logger.error(e);
        }
    }

    /**
     * Double-checked locking: the outer null test skips synchronization once the instance exists.
     * The inner test stops two threads that both saw null from each building a plugin.
     */
    public static PluginActivityLifeCycle getInstance() {
        if (instance == null) {
            synchronized (PluginActivityLifeCycle.class) {
                if (instance == null)
                    instance = new PluginActivityLifeCycle();
            }
        }
        return instance;
    }

    /**
     * Null when plugin loading failed, and every callback checks it before delegating.
     */
    private IActivityLifeCycle activityListCyclePlugin;

    @Override
    public void onCreate(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onCreate");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onCreate(activity);
        } else {
            // Reports the missing plugin to MergeManager instead of failing. The same pattern,
            // with the callback's name in the message, repeats in every method below.
            MergeManager.getInstance().onResult(404000,"onCreate , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onStart(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onStart");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onStart(activity);
        } else {
            MergeManager.getInstance().onResult(404000,"onStart , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onPause(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onPause");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onPause(activity);
        } else {
            MergeManager.getInstance().onResult(404000,"onPause , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onResume(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onResume");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onResume(activity);
        } else {
            MergeManager.getInstance().onResult(404000,"onResume , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onStop(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onStop");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onStop(activity);
        } else {
            MergeManager.getInstance().onResult(404000,"onStop , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onDestroy");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onDestroy(activity);
        } else {
            MergeManager.getInstance().onResult(404000,"onDestroy , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onRestart(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onRestart");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onRestart(activity);
        } else {
            MergeManager.getInstance().onResult(404000,"onRestart , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Logger.log("Plugin , ActivityCycle --> onNewIntent");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onNewIntent(activity,intent);
        } else {
            MergeManager.getInstance().onResult(404000,"onNewIntent , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.log("Plugin , ActivityCycle --> onActivityResult");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onActivityResult(activity,requestCode,resultCode,data);
        } else {
            MergeManager.getInstance().onResult(404000,"onActivityResult , 渠道生命周期插件加载失败");
        }

        // Runs after the channel plugin branch and apart from it, so switch-pay handling gets the
        // result even when the lifecycle plugin did not load.
        if (MergeManager.getInstance().isSwitchPay()) {
            PluginSwitchPay.getInstance().onActivityResult(activity,requestCode,resultCode,data);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, final int[] grantResults) {
        Logger.log("Plugin , ActivityCycle --> onRequestPermissionsResult");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        } else {
            MergeManager.getInstance().onResult(404000,"onRequestPermissionsResult , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle mBundle) {
        Logger.log("Plugin , ActivityCycle --> onSaveInstanceState");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onSaveInstanceState(activity,mBundle);
        } else {
            MergeManager.getInstance().onResult(404000,"onSaveInstanceState , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Logger.log("Plugin , ActivityCycle --> onWindowFocusChanged");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onWindowFocusChanged(activity,hasFocus);
        } else {
            MergeManager.getInstance().onResult(404000,"onWindowFocusChanged , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Logger.log("Plugin , ActivityCycle --> onConfigurationChanged");
        if (activityListCyclePlugin != null) {
            activityListCyclePlugin.onConfigurationChanged(activity,newConfig);
        } else {
            MergeManager.getInstance().onResult(404000,"onConfigurationChanged , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle mBundle, PersistableBundle mPersistableBundle) {
        Logger.log("Plugin , ActivityCycle --> onRestoreInstanceState");
        if (activityListCyclePlugin != null) {
            // Both bundles are forwarded exactly as given, and nothing here checks either one for
            // null.
            activityListCyclePlugin.onRestoreInstanceState(activity,mBundle,mPersistableBundle);
        } else {
            MergeManager.getInstance().onResult(404000,"onRestoreInstanceState , 渠道生命周期插件加载失败");
        }
    }
}
