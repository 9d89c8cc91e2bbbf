/*
 * Shared values: Logger tags each message with LOG_TAG and SDK_VERSION.
 */
package com.zennerel.extension.eventtracking.models;

public class Constants {
    // 插件版本号
    public static final String SDK_VERSION = "1.1.0";
    // 日志 TAG
    public static final String LOG_TAG = "EventTracking";

    public static final String KEY_EVENT_TRACKING_URL = "EVENT_TRACKING_URL";
}
