/*
 * Contract for a channel Application proxy, with one method for each Application lifecycle event
 * also handled by MergeApplication.
 */
package com.zennerel.sdk.interfaces;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 渠道 Application 代理（manifest meta-data channelSdkApplicationProxyName 配置的类需实现，且有无参构造）
 */
public interface IApplicationProxyListener {

    /**
     * Unlike the other methods, this also receives a Bundle of all the manifest meta-data.
     */
    void onProxyCreate(Application application, Context context, Bundle allMetaData);

    void onProxyAttachBaseContext(Application application, Context context);

    void onProxyTerminate(Application application);

    void onProxyConfigurationChanged(Application application, Configuration newConfig);
}
