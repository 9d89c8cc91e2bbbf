/*
 * Negative int codes for failures: init, login, pay, pay cancelled by the user, logout, game info
 * submit, logout after a heartbeat error, and real-name rejection of a minor.
 */
package com.fenvatro.sdk.models;

/**
 * Each value from -1 to -8 is used exactly once, so a new code needs a value outside that range to
 * stay distinct.
 */
public class FawCode {
    //
    // 公共code
    //
    // 初始化失败
    public static final int COM_INIT_FAIL = -1;
    // 登录失败
    public static final int COM_LOGIN_FAIL = -2;
    // 支付失败
    public static final int COM_PAY_FAIL = -3;
    // 支付失败，用户手动取消支付
    public static final int COM_PAY_CANCEL = -4;
    // 退出失败
    public static final int COM_LOGOUT_FAIL = -5;
    // gameSubmitInfo 游戏提交信息失败
    public static final int COM_SUBMIT_GAME_INFO_FAIL = -6;


    //
    // 心跳接口code
    //
    // 心跳接口报错的时候，点击退出回调中的状态
    public static final int HEART_BEAN_FAILED_LOGOUT = -7;

    //
    // 防沉迷code
    //
    public static final int REAL_NAME_FAILED_NOT_ADULT = -8; // 实名认证未通过，该用户为未成年人
}
