/*
 * Advertising plugin contract: set up with an Activity and a platform init config, then show
 * rewarded video ads.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;

import com.zennerel.ads.platform.models.MergeAdConfig;
import com.zennerel.ads.platform.models.MergeAdsPlatformInitConfig;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;

/**
 * 广告插件（Constants.Plugin.PLUGIN_TYPE_ADVERTISE）
 */
public interface IAdvertise {

    void init(Activity activity, MergeAdsPlatformInitConfig initConfig);

    /**
     * The extension string is passed through to the plugin unchanged here, and the outcome arrives
     * through the ICpConcernedADListener callbacks.
     */
    void showRewardedVideoAd(Activity activity, MergeAdConfig adConfig, String extension, ICpConcernedADListener listener);
}
