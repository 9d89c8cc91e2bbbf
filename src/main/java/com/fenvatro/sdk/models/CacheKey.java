/*
 * String keys under which the SDK stores small flags and timers: SMS-code countdown start times,
 * the last phone number used for code login, one-time dialog flags, first-pay and first-report
 * markers, and a shell setting to hide the floating icon.
 */
package com.fenvatro.sdk.models;

/**
 * Lookups go by these exact strings, so changing a value means anything saved under the old key is
 * no longer found.
 */
public class CacheKey {

    // 忘记密码：最后一次发送验证码计时时间
    public static final String FORGET_PASS_LAST_SEND_CODE_COUNT_TIME = "ForgetPassLastSendCodeCountTime";

    // 手机验证码登录：最后一次发送验证码计时时间
    public static final String PHONE_CODE_LOGIN_LAST_SEND_CODE_COUNT_TIME = "PhoneCodeLoginLastSendCodeCountTime";

    // 手机验证码登录：最后一次发送验证码所填的手机号
    public static final String PHONE_CODE_LOGIN_LAST_SEND_CODE_PHONE = "PhoneCodeLoginLastSendCodePhone";

    // 是否是第一次激活appReport
    public static final String IS_FIRST_ACTIVE_APP_REPORT = "isFirstActiveAppReport";

    // 是否已经弹过“绑定支付宝”弹窗
    public static final String IS_ALREADY_SHOW_BINDING_ALIPAY = "isAlreadyShowBindingAlipay";

    // 兑换时是否进行实名认证检测
    public static final String IS_EXCHANGE_CONFIRM_REAL_NAME = "isExchangeConfirmRealName";

    // 用于判断是否是第一次付费
    public static final String IS_FIRST_PAY = "isFirstPay";

    // 判断是否是始终不提示绑定手机
    public static final String IS_ALWAYS_IGNORE_BINDING_PHONE_TIP = "isAlwaysIgnoreBindingPhoneTip";

    //是否已经弹过 即将开服，敬请期待
    public static final String IS_ALREADY_SHOW_OPENING = "isAlreadyShowOpening";

    // Shell内：设置是否隐藏浮标 （无提示）
    public static final String HIDE_FLOAT_WITHOUT_TIP = "ShellHideFloatWithoutTip";

}
