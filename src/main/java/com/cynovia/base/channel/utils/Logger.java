/*
 * Sends every message and exception to BaseLogger under the fixed tag "BaseChannel" and version
 * "3.0.0".
 */
package com.cynovia.base.channel.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

public class Logger extends BaseLogger {

    public static void log(String msg) {
        log("BaseChannel", "3.0.0", msg);
    }

    public static void error(Exception ex) {
        error("BaseChannel", "3.0.0", ex);
    }
}
