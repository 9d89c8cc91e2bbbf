package com.cynovia.base.models;

/**
 * 静态常量
 */

public class Constants {
    // Log TAG
    public static final String LOG_TAG = "ShellBaseLibrary";

    // Share File Name
    public static final String ShareFileName = "ShellBaseLibrary";

    // SQL Name
    public static final String SQL_NAME = "BaseShellGame.db";

    // SQL Version
    public static final int SQL_VERSION = 1;

    // SQL Table Name
    public static final String SQL_TABLE_USER_ACCOUNT_NAME = "base_user_account";

    // Message Sign Key
    public static final String sign_key = "YOUR_SIGN_KEY";

    /**
     * ReportManager.init sends this value to Bugly as the "Crash Version" user data.
     */
    public static final String VERSION = "3.0.1";

}
