/*
 * Reads device properties: Android ID, IMEI, brand, model, Wi-Fi state and display metrics. The ID
 * and network lookups catch exceptions and return fixed fallbacks, so callers get a string value
 * instead of an exception.
 */
package com.zennerel.extension.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * 设备信息工具
 */
public class DeviceUtils {

    /** 取不到 IMEI 时返回的值 */
    private static final String EMPTY_DEVICE_ID = "0000000000000";

    /**
     * @return ANDROID_ID，取不到时为空字符串
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Null maps to "", the same as the failure path below.
            return androidId == null ? "" : androidId;
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * @return IMEI，没有权限或取不到时为 "0000000000000"
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                // Without phone-state permission, getDeviceId throws SecurityException, which is
                // caught below. Null and "" also fall through to the zero placeholder.
                String deviceId = manager.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    return deviceId;
                }
            }
        } catch (Exception e) {
            Logger.warn("getDeviceId --> " + e.getMessage());
        }
        return EMPTY_DEVICE_ID;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * @return 当前网络为 WIFI 时为 "1"，否则为 "0"
     */
    @SuppressLint("MissingPermission")
    public static String isWifi(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                // Only a connected Wi-Fi network gives "1". A Wi-Fi network still connecting,
                // mobile data or no network gives "0", and so does a missing network-state
                // permission, since its exception is caught.
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "1";
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return "0";
    }

    /**
     * 读取并记录屏幕参数
     */
    public static DisplayMetrics getDeviceMetrics(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Logs width, height and density on every call.
        Logger.debug("Device Metrics --> Width : " + metrics.widthPixels + " , Height : " + metrics.heightPixels + " , Density : " + metrics.density);
        return metrics;
    }
}
