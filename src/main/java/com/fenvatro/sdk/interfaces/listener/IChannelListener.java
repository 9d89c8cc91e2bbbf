/*
 * Callback set for channel SDK events, one method per event. ChannelManager invokes them on the UI
 * thread.
 */
package com.fenvatro.sdk.interfaces.listener;

import com.fenvatro.sdk.models.account.ResultAccount;

/**
 * 渠道SDK结果监听，ChannelManager 在UI线程回调
 */
public interface IChannelListener {

    void onInit();

    void onResult(int code, String msg);

    void onLoginResult(ResultAccount account);

    void onEnterGameResult();

    void onRealNameResult();

    /**
     * Receives the game's own order id, not a channel order id.
     */
    void onPayResult(String cpOrderId);

    void onLogout();

    void onExitResult();

}
