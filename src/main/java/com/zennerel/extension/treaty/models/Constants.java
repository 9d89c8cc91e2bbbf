/*
 * String constants shared by the treaty module: an SDK version, a log tag and two key names.
 */
package com.zennerel.extension.treaty.models;

public class Constants {
    public static final String SDK_VERSION = "1.2.1";
    public static final String MERGE_CHANNEL = "MERGE_CHANNEL";
    public static final String LOG_TAG = "Treaty";
    public static final String GAME_APP_ID = "GAME_APP_ID";

}
