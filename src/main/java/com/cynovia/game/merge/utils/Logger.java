/*
 * Static logging helpers that pass each message or exception to BaseLogger under one fixed tag and
 * version string.
 */
package com.cynovia.game.merge.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

public class Logger extends BaseLogger {

    public static void log(String message) {
        log("ShellGameMerge", "2.1.6", message);
    }

    public static void debug(String message) {
        debug("ShellGameMerge", "2.1.6", message);
    }

    public static void error(Exception exception) {
        error("ShellGameMerge", "2.1.6", exception);
    }
}
