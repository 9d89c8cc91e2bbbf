package com.zennerel.sdk.interfaces.plugin;

import com.zennerel.sdk.models.MergePayParams;

/**
 * 支付插件（Constants.Plugin.PLUGIN_TYPE_PAY）
 * 结果通过 MergeManager.onPayResult / onResult 回传
 */
public interface IPay {

    void pay(MergePayParams payParams);
}
