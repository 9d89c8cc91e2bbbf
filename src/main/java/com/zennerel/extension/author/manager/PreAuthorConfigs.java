/*
 * Reads launch-authorization switches and names from manifest meta-data through MetaDataUtils;
 * each method reads again on every call, with no caching.
 */
package com.zennerel.extension.author.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zennerel.extension.common.utils.MetaDataUtils;

/**
 * 启动授权流程的 meta-data 配置。开关只有 "true"（不区分大小写）表示开启，缺省为关闭。
 */
public class PreAuthorConfigs {

    /** 是否显示隐私协议授权弹框 */
    public static boolean isConfigPreAuthorization(Context context) {
        String property = MetaDataUtils.getMetaData(context, "showPreAuthor");
        // Only a case-insensitive "true" enables the switch: "TRUE" does, but "1" or "yes" do not.
        return property != null && "true".equalsIgnoreCase(property);
    }

    /** 是否显示渠道闪屏图片（assets/splash/channel_splash_landscape.png、channel_splash_portrait.png） */
    public static boolean isConfigChannelSplashPng(Context context) {
        String property = MetaDataUtils.getMetaData(context, "showChannelSplashPng");
        return property != null && "true".equalsIgnoreCase(property);
    }

    /** 是否配置了渠道闪屏 Activity */
    public static boolean isConfigChannelSplashActivity(Context context) {
        // Derived from getChannelSplashActivity, so a missing key and an empty value both count as
        // not configured.
        return !TextUtils.isEmpty(getChannelSplashActivity(context));
    }

    /** 渠道闪屏 Activity 的完整类名，未配置时为空字符串 */
    public static String getChannelSplashActivity(Context context) {
        return MetaDataUtils.loadMetaDataValue(context, "channelSplashActivity", "");
    }

    /** 协议中显示的平台名称 */
    public static String getSdkName(Context context) {
        // Passes "" as the fallback value, the same as getChannelSplashActivity.
        return MetaDataUtils.loadMetaDataValue(context, "sdkName", "");
    }
}
