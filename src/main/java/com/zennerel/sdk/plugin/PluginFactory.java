/*
 * Process-wide registry that reads one properties file from assets, exposes it as SdkParams and
 * creates plugin objects from the class names it lists. loadPluginInfo fills the shared map, which
 * getSdkParams and initPlugin both read; initPlugin caches each created object by class name. The
 * plugin front classes call initPlugin once, when they are first built, so the file has to be
 * loaded before then.
 */
package com.zennerel.sdk.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.zennerel.extension.common.utils.AssetsUtils;
import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.sdk.models.SdkParams;
import com.zennerel.sdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件工厂
 * 配置文件 assets/merge_developer_config.properties 中：
 * SDK 参数（MERGE_CHANNEL、GAME_VERSION、GAME_NAME、EVENT_TRACKING_URL ...）
 * 插件注册：PLUGIN_{Constants.Plugin 类型}=实现类全名，例如 PLUGIN_1=xxx.UserPlugin
 * 同一个类注册多个类型时共用一个实例
 */
public class PluginFactory {

    private static final String CONFIG_FILE_NAME = "merge_developer_config.properties";

    private static final String PLUGIN_KEY_PREFIX = "PLUGIN_";

    private static volatile PluginFactory instance = null;

    private Context mContext;

    /**
     * 配置文件内容，读取失败时为 null
     */
    private Map<String, String> mConfigs;

    /**
     * 类名 -> 插件实例
     */
    private final Map<String, Object> mPlugins = new HashMap<>();

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            synchronized (PluginFactory.class) {
                if (instance == null)
                    instance = new PluginFactory();
            }
        }
        return instance;
    }

    /**
     * 读取配置文件（Application onCreate 中调用）
     */
    public void loadPluginInfo(Context context) {
        // Prefers the application context, so this long-lived singleton does not hold on to the
        // caller's context. ClassUtils later loads plugin classes with this context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mConfigs = AssetsUtils.getAssetPropConfig(mContext, CONFIG_FILE_NAME);
        Logger.log("Plugin Info : " + mConfigs);
    }

    /**
     * 获取 SDK 参数，配置文件不存在时返回 null
     */
    public SdkParams getSdkParams(Context context) {
        if (mConfigs == null) {
            loadPluginInfo(context);
        }
        // Each call wraps the same map, kept by reference, in a new SdkParams.
        return mConfigs == null ? null : new SdkParams(mConfigs);
    }

    /**
     * 获取插件实例，未注册时返回 null
     *
     * @param type Constants.Plugin 类型
     */
    public synchronized Object initPlugin(int type) {
        // The key is the prefix plus the type number; for example, type 1 looks up PLUGIN_1.
        String className = mConfigs == null ? null : mConfigs.get(PLUGIN_KEY_PREFIX + type);
        if (TextUtils.isEmpty(className)) {
            Logger.log("Plugin " + type + " is not configured in " + CONFIG_FILE_NAME);
            return null;
        }
        className = className.trim();
        // Looks up the cache by trimmed class name, so a class registered under two types yields
        // one shared instance. A failed creation is not cached, so a later call tries again.
        Object plugin = mPlugins.get(className);
        if (plugin == null) {
            try {
                Class<?> pluginClass = ClassUtils.getInstance().loadClass(mContext, className);
                if (pluginClass == null) {
                    Logger.log("Plugin " + type + " class not found : " + className);
                    return null;
                }
                plugin = pluginClass.newInstance();
                mPlugins.put(className, plugin);
            } catch (Exception e) {
                Logger.error(e);
                return null;
            }
        }
        Logger.log("Plugin " + type + " : " + plugin);
        return plugin;
    }
}
