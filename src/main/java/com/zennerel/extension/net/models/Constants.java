/*
 * Holds the log tag and version string that Logger passes with every message.
 */
package com.zennerel.extension.net.models;

public class Constants {
    public static final String SDK_VERSION = "2.1.2";
    public static final String LOG_TAG = "NetWork";
}
