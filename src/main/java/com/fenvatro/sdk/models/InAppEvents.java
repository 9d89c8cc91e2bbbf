/*
 * Names of in-app events for user-agreement acceptance, refreshing local accounts, refreshing the
 * user's own data and Alipay data, and a sent phone-binding code.
 */
package com.fenvatro.sdk.models;

public class InAppEvents {
    // 同意用户协议
    public static final String AGREE_USER_TREATY = "agreeUserTreaty";

    // 刷新本地账号数据
    public static final String REFRESH_LOCAL_ACCOUNT_DATA = "refreshLocalAccountData";

    // 刷新我的数据
    public static final String REFRESH_MINE_DATA = "refreshMineData";

    // 刷新用户支付宝数据
    public static final String REFRESH_USER_ALIPAY_DATA = "refreshUserAliPayData";

    // 绑定电话-发送验证码成功
    public static final String BINDING_PHONE_SEND_CODE_SUCCESS = "bindingPhoneSendCodeSuccess";

}
