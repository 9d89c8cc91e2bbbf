/*
 * Reads channel settings from the app's AndroidManifest meta-data through MetaDataUtils. Each
 * getter looks up one fixed key and passes a default of empty text or false. The getters are
 * static and independent and hold no state. They need only a Context, so they can be called in any
 * order, including before any SDK setup.
 */
package com.fenvatro.sdk.manager;

import android.content.Context;

import com.fenvatro.sdk.models.MetaData;
import com.zennerel.extension.common.utils.MetaDataUtils;

/**
 * 渠道SDK 内部配置（AndroidManifest meta-data），未配置时返回空字符串，不返回 null
 */
public class ChannelConfigs {

    // 媒体上报SDK代理类全名
    public static String getImplSdkProxyName(Context context) {
        return MetaDataUtils.loadMetaDataValue(context, MetaData.IMPL_SDK_PROXY_NAME, "");
    }

    // 媒体上报SDK名称 (KuaiShou / Tt)
    public static String getImplSdkName(Context context) {
        return MetaDataUtils.loadMetaDataValue(context, MetaData.IMPL_SDK_NAME, "");
    }

    // 是否游戏自动登录
    public static boolean isAutoLogin(Context context) {
        // The default is false, so automatic login stays off unless the meta-data entry turns it
        // on.
        return MetaDataUtils.loadMetaDataValue(context, MetaData.IS_AUTO_LOGIN, false);
    }

    // SDK名称，服务器未下发时使用
    public static String getSdkName(Context context) {
        return MetaDataUtils.loadMetaDataValue(context, "sdkName", "");
    }

    // 公司名称，服务器未下发时使用
    public static String getCompany(Context context) {
        return MetaDataUtils.loadMetaDataValue(context, "company", "");
    }

    // 企业ID，H5页面参数
    public static String getEnterpriseId(Context context) {
        return MetaDataUtils.loadMetaDataValue(context, "enterpriseId", "");
    }

    // 渠道AppId / AppKey（签名渠道接口请求）
    public static String getAppId(Context context) {
        // MergeChannelAdapter.init reads this together with getAppKey and passes both straight to
        // ChannelManager.init.
        return MetaDataUtils.loadMetaDataValue(context, "ChannelAppId", "");
    }

    public static String getAppKey(Context context) {
        return MetaDataUtils.loadMetaDataValue(context, "ChannelAppKey", "");
    }

}
