package com.zennerel.sdk.models;

/**
 * Constants class.
 */
public class Constants {

    public static final String SDK_VERSION = "5.2.6.3";

    public static final String LOG_TAG = "Merge";

    /**
     * Preferences file name read by MergeConfigs.hasPostActivate. Changing it leaves values stored
     * under the old name unread.
     */
    public static final String ShareFileName = "MergeSdk";
    public static final String GameEmergencyShareFileName = "GameEmergency";

    /**
     * Key names looked up in the app's manifest meta-data, so they must match the manifest entries
     * exactly.
     */
    public static class Properties {
        //MetaData 中渠道号
        public static final String MERGE_CHANNEL = "MERGE_CHANNEL";

        // MetaData 中 配置 游戏 APP_ID 标识
        public static final String GAME_APP_ID = "GAME_APP_ID";

        // MetaData 中 配置 游戏 Name
        public static final String GAME_NAME = "GAME_NAME";

        // MetaData 中 配置 游戏 版本号
        public static final String GAME_VERSION = "GAME_VERSION";

        // MetaData 中 配置 渠道SDK 版本号
        public static final String CHANNEL_SDK_VERSION_CODE = "CHANNEL_SDK_VERSION_CODE";
    }

    /**
     * Plugin Tags.
     */
    public static class Plugin {

        /**
         * Type ids passed to PluginFactory.initPlugin, so each must stay unique. Type 9 is loaded
         * by PluginActivityLifeCycle.
         */
        public static final int PLUGIN_TYPE_USER = 1;
        public static final int PLUGIN_TYPE_PAY = 2;
        public static final int PLUGIN_TYPE_SHARE = 3;
        public static final int PLUGIN_TYPE_ADVERTISE = 4;
        public static final int PLUGIN_TYPE_PUSH = 5;
        public static final int PLUGIN_TYPE_ANALYTICS = 6;
        public static final int PLUGIN_TYPE_DOWNLOAD = 7;
        public static final int PLUGIN_TYPE_OPEN_PLATFORM = 8;
        public static final int PLUGIN_TYPE_ACTIVITY_LIFECYCLE = 9;// activity 生命周期

        public static final int PLUGIN_TYPE_SWITCH_PAYMENT = 10;// switch pay 切换付费
        public static final int PLUGIN_TYPE_SWITCH_LOGIN = 11;// switch login 切换登录
    }

    /**
     * Proxy.
     */
    public static class Proxy {

        /**
         * Class name held as plain text, so renaming that class does not update it.
         */
        public static final String PRE_AUTHOR_APPLITION_PROXY_NAME = "com.zennerel.extension.author.PreAuthorApplication";
    }



}
