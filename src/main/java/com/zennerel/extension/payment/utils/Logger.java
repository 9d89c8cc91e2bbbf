/*
 * Sends payment messages to BaseLogger under the fixed tag Payment and version 1.0.0, so all
 * payment classes share one tag.
 */
package com.zennerel.extension.payment.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

/**
 * 日志打印
 */
public class Logger extends BaseLogger {

    public static void log(final String content) {
        log("Payment", "1.0.0", content);
    }

    public static void debug(final String content) {
        debug("Payment", "1.0.0", content);
    }

    public static void error(final Exception exception) {
        error("Payment", "1.0.0", exception);
    }
}
