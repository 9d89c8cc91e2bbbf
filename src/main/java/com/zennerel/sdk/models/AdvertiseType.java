package com.zennerel.sdk.models;

/**
 * 广告类型
 */
public enum AdvertiseType {
    // 激励视频
    AD_TYPE_REWARD
}
