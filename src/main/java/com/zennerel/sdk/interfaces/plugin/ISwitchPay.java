/*
 * Alternate payment plugin contract that also has Activity results forwarded to it through
 * onActivityResult.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.sdk.models.MergePayParams;

/**
 * 切换支付插件（Constants.Plugin.PLUGIN_TYPE_SWITCH_PAYMENT）：支付渠道与本地渠道不同时使用
 */
public interface ISwitchPay {

    void pay(MergePayParams payParams);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
