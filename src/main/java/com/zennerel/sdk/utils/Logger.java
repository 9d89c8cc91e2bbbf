/*
 * Forwards each message or exception to the inherited three-argument logging methods, passing the
 * same two fixed tag strings on every call.
 */
package com.zennerel.sdk.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

public class Logger extends BaseLogger {
    /**
     * 自定义日志
     */
    public static void log(String msg) {
        log("Merge", "5.2.6.3", msg);
    }

    public static void debug(String msg) {
        debug("Merge", "5.2.6.3", msg);
    }

    public static void error(Exception e) {
        error("Merge", "5.2.6.3", e);
    }
}
