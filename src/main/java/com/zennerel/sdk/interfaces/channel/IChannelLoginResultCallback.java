/*
 * Hands the verified login result back to the channel plugin.
 */
package com.zennerel.sdk.interfaces.channel;

import com.zennerel.sdk.models.MergeUserResult;

/**
 * 渠道登录校验结果回调（交给渠道插件）
 */
public interface IChannelLoginResultCallback {

    void onLoginResultCallback(MergeUserResult result);
}
