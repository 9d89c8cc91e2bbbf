/*
 * Singleton front for payment. It loads the pay plugin from PluginFactory when first created, then
 * routes each pay call either to the switch-pay plugin or to its own plugin.
 */
package com.zennerel.sdk.plugin;

import com.zennerel.sdk.interfaces.plugin.IPay;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.Constants;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;

/**
 * 支付插件
 * 支付渠道与本地渠道不同（MergeManager.isSwitchPay）且配置了切换支付插件时，交给切换支付插件
 */
public class PluginPay implements IPay {

    private static volatile PluginPay instance = null;

    /**
     * 插件加载失败时为 null
     */
    private IPay payPlugin;

    public PluginPay() {
        try {
            payPlugin = (IPay) PluginFactory.getInstance().initPlugin(Constants.Plugin.PLUGIN_TYPE_PAY);
            Logger.log("Pay Plugin : " + payPlugin);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static PluginPay getInstance() {
        if (instance == null) {
            synchronized (PluginPay.class) {
                if (instance == null)
                    instance = new PluginPay();
            }
        }
        return instance;
    }

    @Override
    public void pay(MergePayParams payParams) {
        Logger.log("Plugin , Pay --> pay");
        // The && short-circuits, so PluginSwitchPay is created only once isSwitchPay is true. When
        // switching is wanted but no switch plugin is loaded, the payment falls through to the
        // normal plugin.
        if (MergeManager.getInstance().isSwitchPay() && PluginSwitchPay.getInstance().isSupport()) {
            PluginSwitchPay.getInstance().pay(payParams);
            return;
        }
        if (payPlugin != null) {
            payPlugin.pay(payParams);
        } else {
            MergeManager.getInstance().onResult(404104, "pay , 渠道支付插件加载失败");
        }
    }
}
