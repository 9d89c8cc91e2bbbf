/*
 * Key names that channel builds put in AndroidManifest meta-data, added to the keys inherited from
 * BaseMetaData.
 */
package com.fenvatro.sdk.models;

import com.zennerel.extension.common.models.base.BaseMetaData;

/**
 * 各渠道配置在AndroidManifest中 - MetaData 中的 key
 */
public class MetaData extends BaseMetaData {

    /**
     * Its value is the full class name of the SDK proxy implementation, and the next key's value
     * is the full class name of the SDK itself.
     */
    public static final String IMPL_SDK_PROXY_NAME = "ImplSdkProxyName"; // 实现的SDKProxy全名
    public static final String IMPL_SDK_NAME = "ImplSdkName"; // 实现的SDK全名

    // 各SDK申请的TAG
    public static final String ALIYUN_AUTH_PHONE_KEY = "aliyunPhoneKey"; // 阿里云手机号认证秘钥
    /**
     * Key for the flag that marks whether the game logs in to the SDK automatically.
     */
    public static final String IS_AUTO_LOGIN = "isAutoLogin"; // 是否游戏自动登录SDK的标记

}
