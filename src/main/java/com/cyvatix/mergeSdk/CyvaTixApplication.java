/*
 * Keeps an older application entry point working by passing each lifecycle callback on to
 * MergeApplication. Every override logs a fixed message first and then calls super, so all real
 * behaviour stays in the parent class.
 */
package com.cyvatix.mergeSdk;

import android.content.Context;
import android.content.res.Configuration;

import com.zennerel.sdk.MergeApplication;
import com.zennerel.sdk.utils.Logger;

/**
 * 旧版接口兼容
 */
@Deprecated
public class CyvaTixApplication extends MergeApplication
{
    @Override
    public void onCreate()
    {
        Logger.log("旧版接口兼容 --> onCreate");
        // super runs after the log line, so the message appears before any setup done by the
        // parent.
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        Logger.log("旧版接口兼容 --> attachBaseContext");
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate()
    {
        Logger.log("旧版接口兼容 --> onTerminate");
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        Logger.log("旧版接口兼容 --> onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }
}
