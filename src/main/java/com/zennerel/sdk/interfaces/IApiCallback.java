package com.zennerel.sdk.interfaces;

/**
 * Merge 服务端接口回调
 */
public interface IApiCallback {

    /**
     * 请求成功
     *
     * @param code 结果码
     * @param msg  服务端返回的 data（JSON 字符串）
     */
    void onSuccess(String code, String msg);

    /**
     * 请求失败
     *
     * @param msg 失败原因
     */
    void onFailed(String msg);
}
