/*
 * Collects string constants for tracked events: property keys for an event's properties object,
 * and the event names, grouped by the screen or flow each belongs to.
 */
package com.zennerel.extension.eventtracking.base.models;

public class EventConstants {

  /**
   * Property keys; each constant's value, not its Java name, is the key string that ends up in the
   * data.
   */
  public static class EventProperty {
    // 设备ID
    public static final String DEVICE_ID = "device_id";

    // 事件开始时间
    public static final String START_TIME = "start_time";

    // 事件时长
    public static final String DURATION = "duration";
  }

  /**
   * Event name constants; the string value, not the Java field name, is what identifies the event,
   * and the two often differ, e.g. PHONE_LOGIN holds smsLoginButtonValidClicks.
   */
  public static class EventName {
    // 登录
    public static final String PHONE_LOGIN = "smsLoginButtonValidClicks";
    public static final String ALIYUN_PHONE_LOGIN = "oneClickLoginValidTriggers";

    // 防沉迷认证
    public static final String OPEN_REAL_NAME_AUTH_PAGE = "realNameAuthenticationPopupVisits";
    public static final String REAL_NAME_AUTH = "realNameAuthenticationButtonValidClicks";

    // 绑定手机号
    public static final String OPEN_PHONE_BINDING_PAGE= "bindMobileButtonTriggers";
    public static final String OPEN_PHONE_BINDING_TIPS_PAGE = "bindMobilePromptPopupVisits";
    public static final String SKIP_PHONE_BINDING = "notBindNowButtonTriggers";

    // 手机登录输入号码验证码
    public static final String OPEN_PHONE_LOGIN_PAGE = "mobileLoginPageVisits";
    public static final String OPEN_ALIYUN_PHONE_LOGIN_PAGE = "AliOneclickLoginPageVisits";
    public static final String OPEN_PHONE_SMS_INPUT_PAGE = "smsLoginButtonTriggers";
    /**
     * Unlike the names around it, this value names a total duration rather than a count of clicks
     * or visits.
     */
    public static final String PHONE_SMS_AUTH_PAGE_DURATION = "verificationCodePopupTotalDuration";
    public static final String PHONE_SMS_AUTH_RESEND = "verificationCodePopupResendClicks";

    public static final String INIT = "numberOfInitializations";


    public static final String OPEN_FLOAT_WINDOW_HIDDEN_PAGE = "hideFloatPageVisits";
    public static final String CANCEL_FLOAT_WINDOW_HIDDEN = "cancelButtonClicks";
    public static final String CONFIRM_FLOAT_WINDOW_HIDDEN = "hideButtonClicks";

    public static final String OPEN_PAYMENT_PAGE = "paymentPageVisits";
    public static final String CLOSE_PAYMENT_PAGE = "paymentPageCloseButtonClicks";
    public static final String START_PAYMENT = "paymentPageConfirmPaymentValidClicks";

  }

}
