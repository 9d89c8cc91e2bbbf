package com.zennerel.extension.author.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

/**
 * 日志打印
 */
public class Logger extends BaseLogger {
    /**
     * 打印调试日志
     *
     * @param content 日志信息
     */
    public static void debug(final String content) {
        debug("Author", "1.0.0", content);
    }

    /**
     * 打印警告日志
     *
     * @param content 日志信息
     */
    public static void warn(final String content) {
        warn("Author", "1.0.0", content);
    }
}
