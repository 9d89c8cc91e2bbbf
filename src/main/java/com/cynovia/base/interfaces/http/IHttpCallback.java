package com.cynovia.base.interfaces.http;

import com.cynovia.base.models.http.HttpCode;

/**
 * 网络请求回调
 */
public interface IHttpCallback {

    /**
     * 请求成功
     *
     * @param code 状态码
     * @param msg  信息
     * @param data 返回数据 (JSON)
     */
    void onSuccess(HttpCode code, String msg, String data);

    /**
     * 请求失败
     *
     * @param code 状态码
     * @param msg  失败信息
     */
    void onFailed(HttpCode code, String msg);
}
