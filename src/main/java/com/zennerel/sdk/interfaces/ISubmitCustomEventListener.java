/*
 * Outcome callback for a custom event report: onSuccess, or onFailed with a reason.
 */
package com.zennerel.sdk.interfaces;

/**
 * 自定义事件上报回调
 */
public interface ISubmitCustomEventListener {

    void onSuccess();

    void onFailed(String msg);
}
