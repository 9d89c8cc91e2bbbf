/*
 * Forwards Application lifecycle callbacks to the MergeManager singleton. An app can extend this
 * class directly, or call the public static onProxy* methods from the matching overrides in its
 * own Application. Each override calls super first and then the static proxy, and each proxy
 * delegates to the MergeManager method of the same event.
 */
package com.zennerel.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zennerel.sdk.manager.MergeManager;

/**
 * SDK Application：可直接继承，或在自定义 Application 中调用以下静态代理方法
 */
public class MergeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Passes both the Application itself and its application context, so MergeManager receives
        // the same pair a custom Application would pass.
        onProxyCreate(this, getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so the base context is attached before MergeManager sees it; Android
        // calls attachBaseContext before onCreate.
        super.attachBaseContext(base);
        onProxyAttachBaseContext(this, base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        onProxyTerminate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onProxyConfigurationChanged(this, newConfig);
    }

    /**
     * A custom Application that does not extend this class must call this from its own onCreate to
     * get the same behaviour.
     */
    public static void onProxyCreate(Application application, Context context) {
        MergeManager.getInstance().onProxyApplicationCreate(application, context);
    }

    public static void onProxyAttachBaseContext(Application application, Context context) {
        MergeManager.getInstance().onProxyApplicationAttachBaseContext(application, context);
    }

    public static void onProxyTerminate(Application application) {
        MergeManager.getInstance().onProxyApplicationTerminate(application);
    }

    public static void onProxyConfigurationChanged(Application application, Configuration newConfig) {
        MergeManager.getInstance().onProxyApplicationConfigurationChanged(application, newConfig);
    }
}
