package com.fenvatro.sdk.interfaces.callback;

/**
 * ApiManager 请求回调，data 为服务器返回的 data 字段文本
 */
public interface IApiCallback {

    void onSuccess(String data);

    void onFailed(String message);

}
