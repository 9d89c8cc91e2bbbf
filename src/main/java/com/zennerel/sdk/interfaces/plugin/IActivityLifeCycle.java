/*
 * Plugin contract that receives Activity lifecycle and system events. Every method takes the
 * Activity as its first argument, so one plugin instance can serve events from any Activity. The
 * remaining parameters are the ones Android passes to the matching Activity callback, such as
 * request codes, Intents and state Bundles.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Activity 生命周期插件（Constants.Plugin.PLUGIN_TYPE_ACTIVITY_LIFECYCLE）
 */
public interface IActivityLifeCycle {

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Following the Android convention, grantResults[i] is the result for permissions[i], so the
     * two arrays have the same length.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onSaveInstanceState(Activity activity, Bundle bundle);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * Receives both the plain and the persistable state Bundle.
     */
    void onRestoreInstanceState(Activity activity, Bundle bundle, PersistableBundle persistableBundle);
}
