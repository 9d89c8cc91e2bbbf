package com.cynovia.base.models;

/**
 * Description : 参数
 */
public class MetaData {

    // Crash APP ID
    public static final String CRASH_APPID = "CrashAppId";

    // Webview Load Cache
    public static final String GAME_LOAD_WEB_CACHE = "GameLoadWebCache";
    // 设置是否使用全屏
    public static final String GAME_FULL_SCREEN = "GameFullScreen";
}
