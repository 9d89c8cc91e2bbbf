/*
 * Share plugin contract: init receives an Activity, and share reports its outcome through
 * IShareCallback.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;

import com.zennerel.sdk.interfaces.share.IShareCallback;
import com.zennerel.sdk.models.MergeShareParams;

/**
 * 分享插件（Constants.Plugin.PLUGIN_TYPE_SHARE）
 */
public interface IShare {

    void init(Activity activity);

    void share(MergeShareParams shareParams, IShareCallback shareCallback);
}
