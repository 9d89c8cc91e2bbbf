/*
 * Share outcome: onSuccess, or onFailed with a reason.
 */
package com.zennerel.sdk.interfaces.share;

/**
 * 分享回调
 */
public interface IShareCallback {

    void onSuccess();

    void onFailed(String msg);
}
