/*
 * Wraps BaseLogger with a fixed tag and version string, so callers pass only a message or an
 * exception. log, debug and error each forward to the BaseLogger method of the same name.
 */
package com.fenvatro.sdk.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

public class  Logger extends BaseLogger
{
    public static void log(final String log)
    {
        log("5aw -> Base5aw", "5.4.1", log);
    }

    public static void debug(final String log)
    {
        debug("5aw -> Base5aw", "5.4.1", log);
    }

    public static void error(final Exception e)
    {
        error("5aw -> Base5aw", "5.4.1", e);
    }

}
