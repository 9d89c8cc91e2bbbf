package com.zennerel.extension.common.models;

/**
 * Each constant's string value is the key itself, so changing a value means anything stored under
 * the old string is no longer found.
 */
public class CacheKey {
    /** 是否初始化 MSA 证书 */
    public static final String IS_INIT_MSA_CERT_PEM = "isInitMsaCertPem";

    /** 事件统计设备 ID */
    public static final String EVENT_TRACK_UDID = "eventTrackUdid";

    /** 是否已激活 App */
    public static final String IS_APP_ACTIVED = "isAppActived";

    /** 是否已显示前置授权 */
    public static final String IS_HAS_SHOW_PRE_AUTHOR = "isHasShowPreAuthor";

    /** 是否已经授权前置权限 */
    public static final String IS_GRANTED_PRE_AUTHOR = "isGrantedPreAuthor";

    /** 第三方 MSA OAID 数据 */
    public static final String THIRD_PART_MSA_OAID_DATA = "ThirdPartMsaOaIdData";

    /** MSA OAID 数据 */
    public static final String OFFICIAL_MSA_OAID_DATA = "OfficialMsaOaIdData";
    
    /** IMEI 设备码 */
    public static final String IMEI_CODE = "imeiCode";

    /** Crash 数据 */
    public static final String CRASH_DATA = "CrashData";
}
