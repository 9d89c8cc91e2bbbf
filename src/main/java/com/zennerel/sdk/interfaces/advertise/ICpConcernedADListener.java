package com.zennerel.sdk.interfaces.advertise;

/**
 * 激励视频广告回调
 */
public interface ICpConcernedADListener {

    /**
     * 发放奖励
     */
    void onRewarded(String userId, String sdkUserId);

    /**
     * 广告关闭
     */
    void onClose();

    /**
     * 广告出错
     */
    void onError(int code, String msg);
}
