/*
 * Global SDK settings: the request base address, version, log tag, preference file name, SQLite
 * database and table names, and format templates for building H5 page addresses.
 */
package com.fenvatro.sdk.models;

public class Constants {

    public static final String API_REQUEST_URL = "https://sdk.example"; // 请求地址

    public static final String SDK_VERSION = "5.4.1"; // sdk版本号
    /**
     * Drops the dots and parses the digits, so "5.4.1" becomes "541" and then 541.
     */
    public static final int SDK_VERSION_CODE = Integer.parseInt(SDK_VERSION.replace(".", ""));

    public static final String LOG_TAG = "Base5aw"; // 日志输出TAG

    public static final String ShareFileName = "Base5aw"; // 杂七杂八的缓存接口文件名

    public static final String SQL_NAME = "Base5aw.db";
    public static final String SQL_TABLE_USER_ACCOUNT_NAME = "base_user_account";
    public static final int SQL_VERSION = 1;

    /**
     * Filled with String.format; the single %s is the page type.
     */
    public static final String SDK_COMMON_H5_URL_TEMPLATE = API_REQUEST_URL + "/sdk_turn_url.php?type=%s";

    /**
     * Seven %s slots in order: username, sid, appid, deviceId, sign, uid, enterpriseId.
     */
    public static final String SDK_COMMON_H5_URL_PARAMS_TEMPLATE = "&username=%s&sid=%s&appid=%s&deviceId=%s&sign=%s&uBtn=1&uid=%s&enterpriseId=%s";

    /**
     * Five role slots, added after the common parameters.
     */
    public static final String SDK_COMMON_H5_URL_ROLE_PARAMS_TEMPLATE = "&serverId=%s&roleId=%s&roleName=%s&roleVip=%s&roleLevel=%s";

}
