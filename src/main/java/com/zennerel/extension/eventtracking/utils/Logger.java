/*
 * Adds the tracking tag and SDK version to each BaseLogger call, so callers in this module pass
 * only the message or exception.
 */
package com.zennerel.extension.eventtracking.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;
import com.zennerel.extension.eventtracking.models.Constants;

public class Logger extends BaseLogger {

    public static void log(String msg) {
        log(Constants.LOG_TAG, Constants.SDK_VERSION, msg);
    }

    public static void debug(String msg) {
        debug(Constants.LOG_TAG, Constants.SDK_VERSION, msg);
    }

    public static void error(Exception e) {
        error(Constants.LOG_TAG, Constants.SDK_VERSION, e);
    }

}
