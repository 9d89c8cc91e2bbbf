/*
 * Gives screen width and height in pixels for an activity by delegating directly to the shared
 * library's DimensionsUtils.
 */
package com.cynovia.base.utils;

import android.app.Activity;

/**
 * 屏幕尺寸工具，与公共库的 DimensionsUtils 相同
 */
public class DimensionsUtils {

    /**
     * The result is exactly what the library returns. No caching or adjustment happens here.
     */
    public static int getPhoneWidthPixels(Activity activity) {
        return com.zennerel.extension.common.utils.DimensionsUtils.getPhoneWidthPixels(activity);
    }

    public static int getPhoneHeightPixels(Activity activity) {
        return com.zennerel.extension.common.utils.DimensionsUtils.getPhoneHeightPixels(activity);
    }
}
