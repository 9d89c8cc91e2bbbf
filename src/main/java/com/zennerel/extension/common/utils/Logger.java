/*
 * Binds the tag and SDK version from Constants to each message and passes it to the matching
 * BaseLogger overload, so callers supply only the text or the exception.
 */
package com.zennerel.extension.common.utils;

import com.zennerel.extension.common.models.Constants;
import com.zennerel.extension.common.utils.base.BaseLogger;

/**
 * Fixes the tag and SDK version for every message from the common package.
 */
public class Logger extends BaseLogger {

    public static void log(String msg) {
        log(Constants.LOG_TAG, Constants.SDK_VERSION, msg);
    }

    public static void debug(String msg) {
        debug(Constants.LOG_TAG, Constants.SDK_VERSION, msg);
    }

    public static void warn(String msg) {
        warn(Constants.LOG_TAG, Constants.SDK_VERSION, msg);
    }

    public static void error(Exception e) {
        error(Constants.LOG_TAG, Constants.SDK_VERSION, e);
    }
}
