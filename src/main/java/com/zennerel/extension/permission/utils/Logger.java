/*
 * Logs permission messages through BaseLogger under the fixed tag Permission and version 1.0.0.
 */
package com.zennerel.extension.permission.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

/**
 * 日志打印
 */
public class Logger extends BaseLogger {
    /**
     * 打印一般日志
     *
     * @param content 日志信息
     */
    public static void log(final String content) {
        log("Permission", "1.0.0", content);
    }
}
