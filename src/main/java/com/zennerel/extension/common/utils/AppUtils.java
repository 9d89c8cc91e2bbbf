/*
 * Opens other apps from an activity: the dialer with a number filled in, or WeChat's launch
 * screen.
 */
package com.zennerel.extension.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * 跳转其他应用
 */
public class AppUtils {

    /**
     * 打开拨号页面并填入号码
     */
    public static void jumpToTelephonePage(Activity activity, String phone) {
        // ACTION_DIAL only fills in the number; the user still places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * 打开微信
     *
     * @throws ActivityNotFoundException 未安装微信时
     */
    public static void jumpToWeChat(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            throw new ActivityNotFoundException("WeChat is not installed");
        }
        // NEW_TASK starts WeChat in its own task rather than on top of the caller's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
