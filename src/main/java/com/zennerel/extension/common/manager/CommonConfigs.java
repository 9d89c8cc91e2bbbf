/*
 * Reads the Common module's logging, permission and crash-report switches from manifest meta-data
 * on every call.
 */
package com.zennerel.extension.common.manager;

import android.content.Context;

import com.zennerel.extension.common.models.MetaData;
import com.zennerel.extension.common.utils.MetaDataUtils;

/**
 * Common 模块的 meta-data 配置。只有 "true"（不区分大小写）表示开启，缺省为关闭。
 */
public class CommonConfigs {

    /** 是否打印日志 */
    public static boolean isPrintLogger(Context context) {
        String property = MetaDataUtils.getMetaData(context, MetaData.IS_PRINT_LOG);
        // equalsIgnoreCase accepts "True" or "TRUE" as on; any other value, including "1", and a
        // missing key leave the switch off.
        return property != null && "true".equalsIgnoreCase(property);
    }

    /** 启动时是否申请权限 */
    public static boolean isNeedRequestPermission(Context context) {
        String property = MetaDataUtils.getMetaData(context, MetaData.IS_NEED_REQUEST_PERMISSION);
        return property != null && "true".equalsIgnoreCase(property);
    }

    /** 是否开启崩溃上报 */
    public static boolean isCrashReport(Context context) {
        String property = MetaDataUtils.getMetaData(context, MetaData.IS_CRASH_REPORT);
        return property != null && "true".equalsIgnoreCase(property);
    }
}
