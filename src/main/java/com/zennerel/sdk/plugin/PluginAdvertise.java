/*
 * Singleton front for the advertising plugin. The first getInstance call asks PluginFactory for
 * the class registered under the advertise type and keeps it; later calls are forwarded to it. If
 * the plugin is missing or fails to load, the field stays null for the life of the process, so
 * PluginFactory's configuration must be loaded before this singleton is first created. A failure
 * in init goes to MergeManager.onResult, while a failure in showRewardedVideoAd goes to the
 * caller's listener.
 */
package com.zennerel.sdk.plugin;

import android.app.Activity;

import com.zennerel.ads.platform.models.MergeAdConfig;
import com.zennerel.ads.platform.models.MergeAdsPlatformInitConfig;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.interfaces.plugin.IAdvertise;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.Constants;
import com.zennerel.sdk.utils.Logger;

/**
 * 广告插件
 */
public class PluginAdvertise implements IAdvertise {

    private static volatile PluginAdvertise instance = null;

    /**
     * 插件加载失败时为 null
     */
    private IAdvertise advertisePlugin;

    public PluginAdvertise() {
        try {
            // If the registered class does not implement IAdvertise, this cast fails; the
            // ClassCastException is caught and the field stays null.
            advertisePlugin = (IAdvertise) PluginFactory.getInstance().initPlugin(Constants.Plugin.PLUGIN_TYPE_ADVERTISE);
            Logger.log("Advertise Plugin : " + advertisePlugin);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static PluginAdvertise getInstance() {
        if (instance == null) {
            synchronized (PluginAdvertise.class) {
                if (instance == null)
                    instance = new PluginAdvertise();
            }
        }
        return instance;
    }

    @Override
    public void init(Activity activity, MergeAdsPlatformInitConfig initConfig) {
        Logger.log("Plugin , Advertise --> init : " + initConfig);
        if (advertisePlugin != null) {
            advertisePlugin.init(activity, initConfig);
        } else {
            MergeManager.getInstance().onResult(404110, "init , 广告插件加载失败");
        }
    }

    @Override
    public void showRewardedVideoAd(Activity activity, MergeAdConfig adConfig, String extension, ICpConcernedADListener listener) {
        Logger.log("Plugin , Advertise --> showRewardedVideoAd : " + adConfig);
        if (advertisePlugin != null) {
            advertisePlugin.showRewardedVideoAd(activity, adConfig, extension, listener);
        } else {
            listener.onError(404110, "showRewardedVideoAd , 广告插件加载失败");
        }
    }
}
