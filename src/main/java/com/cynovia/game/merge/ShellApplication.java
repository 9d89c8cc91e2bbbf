/*
 * Application subclass that sets up logging, reports the app version and SDK info, and forwards
 * each overridden application callback to the matching MergeApplication proxy method.
 */
package com.cynovia.game.merge;

import android.content.Context;
import android.content.res.Configuration;

import com.zennerel.sdk.MergeApplication;
import com.cynovia.base.channel.ChannelApplication;
import com.cynovia.base.manager.ReportManager;
import com.cynovia.game.merge.utils.Logger;

/**
 * 自定义应用类
 */
public class ShellApplication extends ChannelApplication {

    @Override
    public void onCreate() {
        // Set before the first log call so the DEBUG build flag decides whether every later log
        // prints, including those from super.onCreate.
        Logger.setPrinterLog(BuildConfig.DEBUG);
        Logger.log("Application ==> Game");
        super.onCreate();
        ReportManager.getInstance().setAppVersion(BuildConfig.VERSION_NAME);
        ReportManager.getInstance().uploadExtInfo("MergeSdk", "5.2.6.2");
        MergeApplication.onProxyCreate(this, getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Super runs first so the base context is attached before the SDK receives it.
        super.attachBaseContext(base);
        MergeApplication.onProxyAttachBaseContext(this, base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        MergeApplication.onProxyTerminate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MergeApplication.onProxyConfigurationChanged(this, newConfig);
    }

}
