/*
 * Holds shared constants: the version name taken from BuildConfig, a log tag and a share file
 * name.
 */
package com.cynovia.game.merge.models;

import com.cynovia.game.merge.BuildConfig;

public class Constants {

    public final static String VERSION = BuildConfig.VERSION_NAME;
    public final static String LOG_TAG = "ShellGameMerge";
    public final static String ShareFileName = "ShellGameMerge";
}
