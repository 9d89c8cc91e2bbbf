package com.zennerel.extension.common.models;

/**
 * 常量定义
 */
public class Constants {
    /** SharedPreferences 文件名 */
    public static final String ShareFileName = "ExtensionCommon";

    /** SDK 版本号 */
    public static final String SDK_VERSION = "1.1.1";

    /** 获取 Float 值标识符 */
    public static final String FLOAT_KEY = "2fb959ad17fc7eec6a710680583baef6";

    /** 指定日志 TAG */
    public static final String LOG_TAG = "Common";
}
