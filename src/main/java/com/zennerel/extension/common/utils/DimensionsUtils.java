/*
 * Converts dp to pixels and reads the full physical screen size. The width and height calls both
 * go through getRealMetrics, which fills a fresh DisplayMetrics from the activity's default
 * display on every call.
 */
package com.zennerel.extension.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 尺寸工具
 */
public class DimensionsUtils {

    /**
     * dp 转 px，按系统屏幕密度计算
     */
    public static int dp2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25
        // + 0.5 = 8.75, which truncates to 8.
        return (int) (dp * density + 0.5f);
    }

    /**
     * @return 屏幕宽度（像素，含系统栏）
     */
    public static int getPhoneWidthPixels(Activity activity) {
        return getRealMetrics(activity).widthPixels;
    }

    /**
     * @return 屏幕高度（像素，含系统栏）
     */
    public static int getPhoneHeightPixels(Activity activity) {
        return getRealMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getRealMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
