/*
 * Static logging helpers that write to Android `Log` only while the shared flag set by
 * `setPrinterLog` is true. Each message is tagged "prefix-tag". The `error` overloads format the
 * exception's text, its stack frames, its suppressed throwables and one level of cause into a
 * single `Log.e` entry. The methods are protected, so they are reached through subclasses.
 */
package com.zennerel.extension.common.utils.base;

import android.util.Log;

public class BaseLogger {
    /**
     * Static and false until `setPrinterLog(true)`, so every level is silent by default and one
     * switch controls all subclasses.
     */
    private static boolean isPrinterLog;

    /**
     * INFO
     */
    protected static void log(String prefix, String tag, String message) {
        if (isPrinterLog) {
            Log.i(prefix + "-" + tag, message);
        }
    }

    /**
     * DEBUG
     */
    protected static void debug(String prefix, String tag, String message) {
        if (isPrinterLog) {
            Log.d(prefix + "-" + tag, message);
        }
    }

    /**
     * WARN
     */
    protected static void warn(String prefix, String tag, String message) {
        if (isPrinterLog) {
            Log.w(prefix + "-" + tag, message);
        }
    }

    /**
     * ERROR
     */
    protected static void error(String prefix, String tag, Exception e) {
        if (isPrinterLog) {
            // Starts with the exception's `toString`, which is its class name plus message.
            StringBuilder stringBuilder = new StringBuilder()
                    .append("Error:").append(LINE_SEPARATOR)
                    .append("Message : ").append(e).append(LINE_SEPARATOR);

            StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (StackTraceElement element : stackTraceElements) {
                // Each frame is indented with full-width spaces and prefixed with "at", like a
                // Java stack trace.
                stringBuilder.append("　　").append("at ").append(element).append(LINE_SEPARATOR);
            }

            // Suppressed throwables are listed by `toString` only, without their stack frames.
            Throwable[] suppressed = e.getSuppressed();
            for (Throwable throwable : suppressed) {
                stringBuilder.append(throwable).append(LINE_SEPARATOR);
            }

            Throwable cause = e.getCause();

            // Only the direct cause is expanded; a cause's own cause is not printed.
            if (cause != null) {
                stringBuilder.append("Caused by: ").append(cause).append(LINE_SEPARATOR);

                StackTraceElement[] causeStackTraceElements = cause.getStackTrace();
                for (StackTraceElement element : causeStackTraceElements) {
                    stringBuilder.append("　　").append("at ").append(element).append(LINE_SEPARATOR);
                }
            }
            Log.e(prefix + "-" + tag, stringBuilder.toString());
        }
    }

    /**
     * ERROR
     */
    protected static void error(String prefix, String tag, Error e) {
        // Same formatting as the `Exception` overload, applied to `Error` values.
        if (isPrinterLog) {
            StringBuilder stringBuilder = new StringBuilder()
                    .append("Error:").append(LINE_SEPARATOR)
                    .append("Message : ").append(e).append(LINE_SEPARATOR);

            StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (StackTraceElement element : stackTraceElements) {
                stringBuilder.append("　　").append("at ").append(element).append(LINE_SEPARATOR);
            }

            Throwable[] suppressed = e.getSuppressed();
            for (Throwable throwable : suppressed) {
                stringBuilder.append(throwable).append(LINE_SEPARATOR);
            }

            Throwable cause = e.getCause();

            if (cause != null) {
                stringBuilder.append("Caused by: ").append(cause).append(LINE_SEPARATOR);

                StackTraceElement[] causeStackTraceElements = cause.getStackTrace();
                for (StackTraceElement element : causeStackTraceElements) {
                    stringBuilder.append("　　").append("at ").append(element).append(LINE_SEPARATOR);
                }
            }
            Log.e(prefix + "-" + tag, stringBuilder.toString());
        }
    }

    /**
     * Read once from the system property when the class initializes.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Global switch affecting every later call on this class and its subclasses.
     */
    public static void setPrinterLog(boolean printerLog) {
        isPrinterLog = printerLog;
    }

    public static boolean isPrinterLog() {
        return isPrinterLog;
    }

}
