package com.zennerel.extension.net.interfaces;

import com.zennerel.extension.net.models.HttpCode;

/**
 * 网络请求回调
 */
public interface IHttpCallback {

    /**
     * 请求成功
     *
     * @param code 结果码
     * @param msg  服务器消息
     * @param data 服务器返回的 data 文本
     */
    void onSuccess(HttpCode code, String msg, String data);

    /**
     * 请求失败
     *
     * @param code 结果码
     * @param msg  失败原因
     */
    void onFailed(HttpCode code, String msg);
}
