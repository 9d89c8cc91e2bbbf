/*
 * Defines string keys for three settings: requesting permissions, printing logs and crash
 * reporting.
 */
package com.zennerel.extension.common.models;

public class MetaData {
    /** 请求权限的配置项 */
    public static final String IS_NEED_REQUEST_PERMISSION = "isNeedRequestPermission";

    /** 是否打印日志 */
    public static final String IS_PRINT_LOG = "ShowLog";

    public static final String IS_CRASH_REPORT = "isCrashReport";
}
