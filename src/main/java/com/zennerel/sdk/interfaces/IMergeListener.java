package com.zennerel.sdk.interfaces;

import com.zennerel.sdk.models.MergeUserResult;

/**
 * SDK 对游戏的回调
 */
public interface IMergeListener {

    /**
     * 初始化成功
     */
    void onInit();

    /**
     * 结果（失败、取消等）
     */
    void onResult(int code, String msg);

    /**
     * 登录成功
     */
    void onLoginResult(MergeUserResult result);

    /**
     * 注销
     */
    void onLogout();

    /**
     * 支付结果
     */
    void onPayResult(String orderId);

    /**
     * 角色信息上报结果
     */
    void onSubmitRoleInfoResult(String message);

    /**
     * 退出游戏
     */
    void onExitResult();
}
