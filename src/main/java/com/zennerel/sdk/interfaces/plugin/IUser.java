/*
 * Channel user plugin contract covering init, login, logout, exit and role reporting.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;

import com.zennerel.sdk.models.MergeUserExtraData;

/**
 * 用户插件（Constants.Plugin.PLUGIN_TYPE_USER）
 * 结果通过 MergeManager 回传：onInit / normalChannelLoginResult / onLogoutResult / onExitResult / onResult
 */
public interface IUser {

    void init(Activity activity);

    void login();

    void logout();

    void exit(Activity activity);

    void submitExtraData(MergeUserExtraData extraData);

    /**
     * These two methods let the caller ask whether the plugin implements logout and exit.
     */
    boolean supportLogoutMethod();

    boolean supportExitMethod();
}
