package com.zennerel.extension.treaty.utils;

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
        // All three methods pass the same module tag and version string, so a version change must
        // update each call.
        log("Treaty", "1.2.1", content);
    }

    /**
     * 打印调试日志
     *
     * @param content 日志信息
     */
    public static void debug(final String content) {
        debug("Treaty", "1.2.1", content);
    }

    /**
     * 打印异常日志
     *
     * @param exception 异常信息
     */
    public static void error(final Exception exception) {
        error("Treaty", "1.2.1", exception);
    }
}
