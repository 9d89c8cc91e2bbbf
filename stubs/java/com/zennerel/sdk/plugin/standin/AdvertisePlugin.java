// A stand-in for the ad networks behind the SDK's advertise plugin (PLUGIN_4): no ad network runs here,
// so there is never an ad to show.
package com.zennerel.sdk.plugin.standin;

import android.app.Activity;

import com.zennerel.ads.platform.models.MergeAdConfig;
import com.zennerel.ads.platform.models.MergeAdsPlatformInitConfig;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.interfaces.plugin.IAdvertise;
import com.zennerel.sdk.utils.Logger;

public class AdvertisePlugin implements IAdvertise {

    @Override
    public void init(Activity activity, MergeAdsPlatformInitConfig initConfig) {
        Logger.log("Stand-in Advertise --> init : " + initConfig);
    }

    @Override
    public void showRewardedVideoAd(Activity activity, MergeAdConfig adConfig, String extension, ICpConcernedADListener listener) {
        Logger.log("Stand-in Advertise --> show : " + adConfig + " , extension : " + extension);
        listener.onError(404110, "暂无可展示的广告");
    }
}
