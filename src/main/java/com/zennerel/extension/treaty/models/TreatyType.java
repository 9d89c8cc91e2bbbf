package com.zennerel.extension.treaty.models;

/**
 * 协议类型
 */
public enum TreatyType {
    /** 用户协议 */
    USER_TREATY,

    /** 隐私政策 */
    USER_PRIVACY,

    /** 虚拟货币协议 */
    VIRTUAL_CURRENCY,

    /** 个人信息收集清单 */
    USER_INFO_MANIFEST,

    /** 第三方信息共享清单 */
    DATA_SHARING
}
