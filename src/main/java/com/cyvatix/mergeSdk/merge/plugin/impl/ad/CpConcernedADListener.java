/*
 * Deprecated rewarded-video callbacks. The reward name and count are both passed as text.
 */
package com.cyvatix.mergeSdk.merge.plugin.impl.ad;

/**
 * 旧版激励视频回调
 */
@Deprecated
public interface CpConcernedADListener {

    void onRewarded(String rewardName, String rewardCount);

    void onClose();

    void onError(int code, String msg);
}
