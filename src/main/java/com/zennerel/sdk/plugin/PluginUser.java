/*
 * Singleton front for the channel user plugin, fetched once from PluginFactory when first created.
 * init, login, logout, exit and submitExtraData each forward to the plugin. When it is missing,
 * each reports its own code through MergeManager.onResult: 404101, 404103, 404106, 404000 and
 * 404108 in that order. The two support queries instead answer false when nothing is loaded.
 */
package com.zennerel.sdk.plugin;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.IUser;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.Constants;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.utils.Logger;

/**
 * 用户插件
 */
public class PluginUser implements IUser {

    private static volatile PluginUser instance = null;

    /**
     * 插件加载失败时为 null
     */
    private IUser userPlugin;

    public PluginUser() {
        try {
            // A null return for an unregistered type, or a ClassCastException from a class that is
            // not an IUser, leaves userPlugin null. Because the singleton is built once, the
            // loaded state is fixed for the process.
            userPlugin = (IUser) PluginFactory.getInstance().initPlugin(Constants.Plugin.PLUGIN_TYPE_USER);
            Logger.log("User Plugin : " + userPlugin);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static PluginUser getInstance() {
        if (instance == null) {
            synchronized (PluginUser.class) {
                if (instance == null)
                    instance = new PluginUser();
            }
        }
        return instance;
    }

    @Override
    public void init(Activity activity) {
        Logger.log("Plugin , User --> init");
        if (userPlugin != null) {
            userPlugin.init(activity);
        } else {
            MergeManager.getInstance().onResult(404101, "init , 渠道用户插件加载失败");
        }
    }

    @Override
    public void login() {
        Logger.log("Plugin , User --> login");
        if (userPlugin != null) {
            userPlugin.login();
        } else {
            MergeManager.getInstance().onResult(404103, "login , 渠道用户插件加载失败");
        }
    }

    @Override
    public void logout() {
        Logger.log("Plugin , User --> logout");
        if (userPlugin != null) {
            userPlugin.logout();
        } else {
            MergeManager.getInstance().onResult(404106, "logout , 渠道用户插件加载失败");
        }
    }

    @Override
    public void exit(Activity activity) {
        Logger.log("Plugin , User --> exit");
        if (userPlugin != null) {
            userPlugin.exit(activity);
        } else {
            MergeManager.getInstance().onResult(404000, "exit , 渠道用户插件加载失败");
        }
    }

    @Override
    public void submitExtraData(MergeUserExtraData extraData) {
        Logger.log("Plugin , User --> submitExtraData");
        if (userPlugin != null) {
            userPlugin.submitExtraData(extraData);
        } else {
            MergeManager.getInstance().onResult(404108, "submitExtraData , 渠道用户插件加载失败");
        }
    }

    /**
     * 插件未加载时使用 SDK 自带的注销弹框
     */
    @Override
    public boolean supportLogoutMethod() {
        // The null check comes first, so the && short-circuits and a missing plugin is never
        // called.
        return userPlugin != null && userPlugin.supportLogoutMethod();
    }

    /**
     * 插件未加载时使用 SDK 自带的退出弹框
     */
    @Override
    public boolean supportExitMethod() {
        return userPlugin != null && userPlugin.supportExitMethod();
    }
}
