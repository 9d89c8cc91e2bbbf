/*
 * Reads the SDK's own switches and settings, mostly from the app's manifest meta-data through
 * MetaDataUtils and one flag from the shared preferences file named by Constants.ShareFileName.
 * Every method is static and keeps no state. Each call re-reads its source with the given Context,
 * so nothing is cached here.
 */
package com.zennerel.sdk.manager;

import android.content.Context;

import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.zennerel.sdk.models.Constants;

/**
 * MergeSdk 内部配置
 */
public class MergeConfigs {

    // 渠道SDK 配置应用代理
    public static String getChannelSdkApplicationProxy(Context context) {
        String proxyName = MetaDataUtils.getMetaData(context, "channelSdkApplicationProxyName");
        // Missing meta-data gives an empty string, so callers never get null from this method.
        return proxyName != null ? proxyName : "";
    }

    // 是否显示二次初始化弹窗
    public static boolean isShowReInitDialog(Context context) {
        String property = MetaDataUtils.getMetaData(context, "showReInitDialog");
        // Only the text true, in any letter case, counts as enabled. An absent key or any other
        // value, such as 1 or yes, gives false, and the flag readers below follow the same rule.
        return property != null && "true".equalsIgnoreCase(property);
    }

    // 是否显示广告
    public static boolean isShowAdvertise(Context context) {
        String property = MetaDataUtils.getMetaData(context, "showAdvertise");
        return property != null && "true".equalsIgnoreCase(property);
    }

    // 是否显示分享
    public static boolean isShowShare(Context context) {
        String property = MetaDataUtils.getMetaData(context, "showShare");
        return property != null && "true".equalsIgnoreCase(property);
    }

    // 是否游戏应急
    public static boolean isGameEmergency(Context context) {
        String property = MetaDataUtils.getMetaData(context, "gameEmergency");
        return property != null && "true".equalsIgnoreCase(property);
    }

    // 是否离线游戏
    public static boolean isOfflineGame(Context context) {
        String property = MetaDataUtils.getMetaData(context, "isOfflineGame");
        return property != null && "true".equalsIgnoreCase(property);
    }

    // 是否壳包游戏
    public static boolean isShellGame(Context context) {
        String property = MetaDataUtils.getMetaData(context, "isShellGame");
        return property != null && "true".equalsIgnoreCase(property);
    }

    // 是否已上报激活
    public static boolean hasPostActivate(Context context) {
        // Reads the stored hasPostActivate boolean and falls back to false when nothing has been
        // saved yet.
        return SharedPreferencesUtils.loadCacheData(context, Constants.ShareFileName, "hasPostActivate", false);
    }

    // SDK 域名
    public static String getApiDomainName(Context context) {
        String domainNameO = MetaDataUtils.getMetaData(context, "MergeDomainName");
        // An absent MergeDomainName entry falls back to the built-in default host, while a present
        // but empty value is returned as it is.
        return domainNameO == null ? "sdk-api.example" : domainNameO;
    }

}
