package com.cyvatix.mergeSdk.merge.param;

/**
 * 旧版分享参数（旧接口不再分享）
 */
@Deprecated
public class ShareParams {
}
