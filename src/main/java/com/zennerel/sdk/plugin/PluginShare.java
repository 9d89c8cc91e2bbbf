/*
 * Singleton front for sharing. The share plugin is fetched from PluginFactory once, at
 * construction. init and share forward to it, or report code 404111 through MergeManager.onResult
 * when it is missing.
 */
package com.zennerel.sdk.plugin;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.IShare;
import com.zennerel.sdk.interfaces.share.IShareCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.Constants;
import com.zennerel.sdk.models.MergeShareParams;
import com.zennerel.sdk.utils.Logger;

/**
 * 分享插件
 */
public class PluginShare implements IShare {

    private static volatile PluginShare instance = null;

    /**
     * 插件加载失败时为 null
     */
    private IShare sharePlugin;

    public PluginShare() {
        try {
            // An unregistered type returns null, and a class that is not an IShare throws a
            // ClassCastException that is caught here. Either way sharePlugin stays null for good,
            // because this singleton is built once.
            sharePlugin = (IShare) PluginFactory.getInstance().initPlugin(Constants.Plugin.PLUGIN_TYPE_SHARE);
            Logger.log("Share Plugin : " + sharePlugin);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static PluginShare getInstance() {
        if (instance == null) {
            synchronized (PluginShare.class) {
                if (instance == null)
                    instance = new PluginShare();
            }
        }
        return instance;
    }

    @Override
    public void init(Activity activity) {
        Logger.log("Plugin , Share --> init");
        if (sharePlugin != null) {
            sharePlugin.init(activity);
        } else {
            MergeManager.getInstance().onResult(404111, "init , 分享插件加载失败");
        }
    }

    @Override
    public void share(MergeShareParams shareParams, IShareCallback shareCallback) {
        Logger.log("Plugin , Share --> share");
        if (sharePlugin != null) {
            sharePlugin.share(shareParams, shareCallback);
        } else {
            // The failure is reported to MergeManager, not to shareCallback, which is never called
            // on this path.
            MergeManager.getInstance().onResult(404111, "share , 分享插件加载失败");
        }
    }
}
