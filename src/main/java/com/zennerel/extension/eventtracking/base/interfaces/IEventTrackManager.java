package com.zennerel.extension.eventtracking.base.interfaces;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Event tracking entry point. The four-argument init reads EVENT_TRACKING_URL from
 * assets/merge_developer_config.properties and throws IllegalArgumentException when it is missing.
 * Both overloads reject a null activity or empty sessionId, and only the first successful call
 * takes effect. Tracking calls made before init are dropped, not buffered. trackEventPageStart and
 * trackEventPageFinish must be paired per scene name.
 */
public interface IEventTrackManager {

    /**
     * 初始化 SDK
     *
     * @param activity  activity context
     * @param appId     应用 id
     * @param appKey    应用 key
     * @param sessionId session_id
     */
    void init(Activity activity, String appId, String appKey, String sessionId);

    /**
     * 初始化 SDK
     *
     * @param activity      activity context
     * @param appId         应用 id
     * @param appKey        应用 key
     * @param sessionId     session_id
     * @param apiRequestUrl 接口地址
     */
    void init(Activity activity, String appId, String appKey, String sessionId, String apiRequestUrl);

    /**
     * 事件: 调用SDK初始化接口
     */
    void trackEventInit();

    /**
     * 事件: 打开阿里云认证页
     */
    void trackEventOpenAliyunPhoneAuthPage();

    /**
     * 事件: 阿里云登录成功
     */
    void trackEventAliyunLogin();

    /**
     * 事件: 打开手机号登录页
     */
    void trackEventOpenPhoneLoginPage();

    /**
     * 事件: 打开短信验证页
     */
    void trackEventOpenPhoneSMSAuthPage();

    /**
     * 事件: 重新发送短信
     */
    void trackEventSMSResend();

    /**
     * 事件: 手机号登录成功
     */
    void trackEventPhoneLogin();

    /**
     * 设置登录用户id
     *
     * @param userId 用户id
     */
    void setLoginUid(String userId);

    /**
     * 事件: 退出登录
     */
    void trackEventLogout();

    /**
     * 事件: 打开绑定手机提示页
     */
    void trackEventOpenPhoneBindingTipsPage();

    /**
     * 事件: 打开绑定手机页
     */
    void trackEventOpenPhoneBindingPage();

    /**
     * 事件: 跳过绑定手机
     */
    void trackEventSkipPhoneBinding();

    /**
     * 事件: 打开实名认证页
     */
    void trackEventOpenRealNameAuthPage();

    /**
     * 事件: 实名认证
     */
    void trackEventRealNameAuth();

    /**
     * 事件: 打开充值页面
     */
    void trackEventOpenPaymentPage();

    /**
     * 事件: 关闭支付页
     */
    void trackEventClosePaymentPage();

    /**
     * 事件: 开始支付
     */
    void trackEventStartPayment();

    /**
     * 事件: 打开隐藏悬浮窗
     */
    void trackEventOpenFloatWindowHiddenPage();

    /**
     * 事件: 点击确认隐藏悬浮窗
     */
    void trackEventConfirmFloatWindowHidden();

    /**
     * 事件: 点击取消隐藏悬浮窗
     */
    void trackEventCancelFloatWindowHidden();

    /**
     * 记录事件
     *
     * @param eventId 事件id
     */
    void trackEvent(String eventId);

    /**
     * 记录事件
     *
     * @param eventId         事件id
     * @param eventProperties 自定义事件属性
     */
    void trackEvent(String eventId, JSONObject eventProperties);

    /**
     * 记录页面开始事件
     *
     * @param name 场景名称
     */
    void trackEventPageStart(String name);

    /**
     * 记录页面结束事件
     * @param name 场景名称 -> 示例: Order01
     */
    void trackEventPageFinish(String name);

    /**
     * 设置事件上报间隔
     *
     * @param interval 事件上报间隔
     */
    void setUploadInterval(int interval);

    /**
     * 是否已经完成初始化
     */
    boolean hasInitialized();
}
