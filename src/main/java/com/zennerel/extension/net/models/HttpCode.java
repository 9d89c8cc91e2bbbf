package com.zennerel.extension.net.models;

public enum HttpCode {
    /* 请求成功 */
    REQUEST_SUCCESS,

    /* 请求失败 */
    REQUEST_FAILED,

    /* 请求回调失败 */
    REQUEST_CALLBACK_FAILED,

    /* 请求回调错误 */
    REQUEST_CALLBACK_ERROR,

    /* 网络异常 */
    NET_WORK_CONNECT_FAILED,

    /* 数据异常 */
    DATA_ERROR,

    /* 参数异常 */
    REQUEST_PARAMS_ERROR
}
