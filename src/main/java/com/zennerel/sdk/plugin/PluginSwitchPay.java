/*
 * Singleton front for the switch-payment plugin; PluginPay checks isSupport before handing a
 * payment over. The plugin is loaded from PluginFactory once, when this object is created. When
 * nothing is loaded, pay reports 404104, the same code PluginPay uses.
 */
package com.zennerel.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.sdk.interfaces.plugin.ISwitchPay;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.Constants;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;

/**
 * 切换支付插件
 */
public class PluginSwitchPay implements ISwitchPay {

    private static volatile PluginSwitchPay instance = null;

    /**
     * 插件加载失败或未配置时为 null
     */
    private ISwitchPay switchPayPlugin;

    public PluginSwitchPay() {
        try {
            switchPayPlugin = (ISwitchPay) PluginFactory.getInstance().initPlugin(Constants.Plugin.PLUGIN_TYPE_SWITCH_PAYMENT);
            Logger.log("Switch Pay Plugin : " + switchPayPlugin);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static PluginSwitchPay getInstance() {
        if (instance == null) {
            synchronized (PluginSwitchPay.class) {
                if (instance == null)
                    instance = new PluginSwitchPay();
            }
        }
        return instance;
    }

    /**
     * 是否配置了切换支付插件
     */
    public boolean isSupport() {
        // True only when the factory returned an ISwitchPay at construction. The answer never
        // changes afterwards, because the field is set only in the constructor.
        return switchPayPlugin != null;
    }

    @Override
    public void pay(MergePayParams payParams) {
        Logger.log("Plugin , SwitchPay --> pay");
        if (switchPayPlugin != null) {
            switchPayPlugin.pay(payParams);
        } else {
            MergeManager.getInstance().onResult(404104, "pay , 切换支付插件加载失败");
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.log("Plugin , SwitchPay --> onActivityResult");
        // Unlike pay, a missing plugin makes this call do nothing: no result goes to
        // MergeManager.onResult.
        if (switchPayPlugin != null) {
            switchPayPlugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
