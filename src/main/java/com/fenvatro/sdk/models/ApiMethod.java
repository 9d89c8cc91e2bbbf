/*
 * Holds the method names the SDK sends to its server, as string constants in a dotted
 * sdk.area.action form. The constants fall into two groups. Basic services cover init, role
 * reporting, several login routes, SMS codes, registration, passwords, real-name checks, phone
 * binding and payment. Regular services cover the user's own data, Alipay binding, gift codes, red
 * packets and streamer rewards. Some constant names don't match their values; for example,
 * SERVICE_THIRD_OAUTH_LOGIN holds sdk.user.mobileOneKeyLogin. So match on the value when tracing a
 * request.
 */
package com.fenvatro.sdk.models;

/**
 * Every field is a static final String literal, so the compiler copies each value into the classes
 * that use it. Changing a value means those classes must be recompiled too.
 */
public class ApiMethod {
    /** ------------------------------基础服务 -------------------------------- **/
    /**
     * 通知服务端初始化
     * 方法名：sdk.game.initsdk
     */
    public static final String SERVICE_NOTIFY_INIT = "sdk.game.initsdk";

    /**
     * 执行初始化
     * 方法名：sdk.game.switchState
     */
    public static final String SERVICE_INIT = "sdk.game.switchState";

    /**
     * 上报sdk需要的角色信息
     * 方法名：sdk.game.enterGame
     */
    public static final String SERVICE_REPORT_GAME_ROLE_INFO = "sdk.game.enterGame";

    /**
     * 账号密码直接登录服务
     * 方法名：sdk.user.login
     */
    public static final String SERVICE_ACCOUNT_LOGIN = "sdk.user.login";

    /**
     * 手机号一键登录
     * 方法名：sdk.user.mobileOneKeyLogin
     */
    public static final String SERVICE_THIRD_OAUTH_LOGIN = "sdk.user.mobileOneKeyLogin";

    /**
     * 手机号码token登录
     * 方法名：sdk.user.mobileTokenLogin
     */
    public static final String SERVICE_PHONE_TOKEN_LOGIN = "sdk.user.mobileTokenLogin";

    /**
     * 手机号码短信验证码登录
     * 方法名：sdk.user.mobileSmsLogin
     */
    public static final String SERVICE_MOBILE_SMS_LOGIN = "sdk.user.mobileSmsLogin";

    /**
     * 发送短信验证码
     * 方法名：sdk.user.code
     */
    public static final String SERVICE_GET_SMS_CODE = "sdk.user.code";

    /**
     * 校验手机号后发送短信验证码
     * 方法名：sdk.user.checkMobileSendSms
     */
    public static final String SERVICE_SEND_SMS_WITH_VERIFYING = "sdk.user.checkMobileSendSms";

    /**
     * 手机号码账号申请
     * 方法名：sdk.user.reg
     */
    public static final String SERVICE_REG = "sdk.user.reg";

    /**
     * 设置密码（已登录接口）
     * 方法名：sdk.user.updatePwd
     */
    public static final String SERVICE_RESET_PASSWORD = "sdk.user.updatePwd";

    /**
     * 重置密码
     * 方法名：sdk.user.resetPwd
     */
    public static final String SERVICE_RESET_PASS_BY_MOBILE = "sdk.user.resetPwd";

    /**
     * 校验验证码与手机号是否匹配
     * 方法名：sdk.user.checkSmsMatchMobile
     */
    public static final String SERVICE_CHECK_MOBILE_SMS_CODE = "sdk.user.checkSmsMatchMobile";

    /**
     * 实名认证
     * 方法名：sdk.user.realName
     */
    public static final String SERVICE_REAL_NAME = "sdk.user.realName";

    /**
     * 用于返回防沉迷所需要的在线数据
     * sdk.realName.timing
     */
    public static final String SERVICE_REAL_NAME_TIME_COUNT = "sdk.realName.timing";

    /**
     * 绑定手机号
     * 方法名：sdk.user.bindMobile
     */
    public static final String SERVICE_BIND_PHONE = "sdk.user.bindMobile";

    /**
     * 获取应用订单
     * 方法名：sdk.pay.getAppOrder
     */
    public static final String SERVICE_GET_APP_ORDER = "sdk.pay.getAppOrder";

    /**
     * 检测支付结果
     * 方法名：sdk.pay.query
     */
    public static final String SERVICE_CHECK_RESULT = "sdk.pay.query";

    /**
     * 获取支付状态
     * 方法名：sdk.pay.getPayState
     */
    public static final String SERVICE_GET_PAY_STATE = "sdk.pay.getPayState";

    /**
     * 用于app接入内购支付的结果处理
     * 方法名：sdk.pay.channelReturn
     */
    public static final String SERVICE_IMPL_GET_PAY_INFO = "sdk.pay.channelReturn";

    /** ------------------------------常规服务 -------------------------------- **/

    /**
     * 我的数据
     * 方法名：sdk.activity.my
     */
    public static final String SERVICE_GET_MINE = "sdk.activity.my";

    /**
     * 绑定支付宝
     * 方法名：sdk.activity.bindZfb
     */
    public static final String SERVICE_BINDING_ALIPAY = "sdk.activity.bindZfb";

    /**
     * 获取绑定码
     * 方法名：sdk.activity.getBindCode
     */
    public static final String SERVICE_GET_BIND_CODE = "sdk.activity.getBindCode";

    /**
     * 获取礼包列表
     * 方法名：sdk.activity.getGiftList
     */
    public static final String SERVICE_GET_GIFT_LIST = "sdk.activity.getGiftList";

    /**
     * 获取礼包码
     * 方法名：sdk.activity.getCdk
     */
    public static final String SERVICE_GET_GIFT_CODE = "sdk.activity.getCdk";

    /**
     * 领取红包
     * 方法名：sdk.activity.getReward
     */
    public static final String SERVICE_RECEIVE_RED_BAG = "sdk.activity.getReward";

    /**
     * 兑换红包
     * 方法名：sdk.activity.exchange
     */
    public static final String SERVICE_EXCHANGE_RED_BAG = "sdk.activity.exchange";

    /**
     * 红包明细
     * 方法名：sdk.activity.wdDetail
     */
    public static final String SERVICE_RED_PACKET_DETAIL = "sdk.activity.wdDetail";

    /**
     * 用户收益
     * 方法名：sdk.activity.userGain
     */
    public static final String SERVICE_GET_USER_GAIN = "sdk.activity.userGain";

    /**
     * 主播兑换红包
     * 方法名：sdk.activity.exchange_liver
     */
    public static final String SERVICE_ANCHOR_EXCHANGE_RED_BAG = "sdk.activity.exchange_liver";

    /**
     * 主播红包明细
     * 方法名：sdk.activity.wdDetail_liver
     */
    public static final String SERVICE_ANCHOR_RED_PACKET_DETAIL = "sdk.activity.wdDetail_liver";

    /**
     * 领取主播奖励
     * 方法名：sdk.activity.gainReward
     */
    public static final String SERVICE_GAIN_ANCHOR_PACKET = "sdk.activity.gainReward";

    /**
     * 主播奖励列表
     * 方法名：sdk.activity.getLiverRewardList
     */
    public static final String SERVICE_GET_LIVE_REWARD_LIST = "sdk.activity.getLiverRewardList";

    /**
     * 主播奖励领取记录
     * 方法名：sdk.activity.geRewardGainLog
     */
    public static final String SERVICE_GET_LIVE_ANCHOR_GAIN_DETAIL_LIST = "sdk.activity.geRewardGainLog";

    /**
     * 用户奖励领取明细
     * 方法名：sdk.activity.getGainRewardDetail
     */
    public static final String SERVICE_GET_LIVE_USER_GAIN_DETAIL_LIST = "sdk.activity.getGainRewardDetail";

    /**
     * 发放奖励
     * 方法名：sdk.activity.sendRewardV2
     */
    public static final String SERVICE_SEND_REWARD = "sdk.activity.sendRewardV2";
}
