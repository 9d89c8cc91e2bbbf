/*
 * Static shortcuts over BaseLogger that pass a fixed pair of strings, so callers supply only the
 * message. error(String) wraps the text in a new Exception, so both error forms hand the base
 * logger a throwable.
 */
package com.cynovia.base.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

public class Logger extends BaseLogger
{
    public static void log(String msg) {
        log("ShellBaseLibrary", "3.0.1", msg);
    }

    public static void debug(String msg) {
        debug("ShellBaseLibrary", "3.0.1", msg);
    }

    public static void error(String msg) {
        error("ShellBaseLibrary", "3.0.1", new Exception(msg));
    }

    public static void error(Exception ex) {
        error("ShellBaseLibrary", "3.0.1", ex);
    }

    public static void warn(String msg) {
        warn("ShellBaseLibrary", "3.0.1", msg);
    }
}
