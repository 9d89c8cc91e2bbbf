package com.zennerel.sdk.interfaces.init;

/**
 * 初始化扩展信息回调
 */
public interface IInitExtensionInfoCallback {

    /**
     * @param data 服务端返回的扩展信息（JSON 字符串）
     */
    void onSuccess(String data);

    void onFailed(String msg);
}
