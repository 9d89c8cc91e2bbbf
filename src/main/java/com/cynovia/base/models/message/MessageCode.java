package com.cynovia.base.models.message;

public enum MessageCode {
    /* 登录成功的事件 */
    LOGIN_SUCCESS,

    /* 手机号快捷登录成功的事件 */
    MOBILE_CODE_LOGIN_SUCCESS,

    /* 认证成功的事件 */
    REAL_NAME_SUCCESS,

    /* 上报角色信息事件 */
    SUBMIT_ROLE_INFO,

    /* 切换账号事件,即退出登录事件 */
    SWITCH_ACCOUNT,

    /* 退出游戏事件 */
    EXIT,

    /* 发起游戏支付事件 */
    ORDER_PAY,

    /* 支付状态变更 */
    ORDER_PAY_STATUS,

    /* 关闭悬浮窗的事件 */
    FLOAT_VIEW,

    /* 点击了悬浮图标，展示悬浮主界面框 */
    SHOW_FLOAT_MAIN_FRAME,

    /* 触摸到了悬浮窗隐藏区域 */
    TOUCH_FLOAT_HIDE_AREA
}
