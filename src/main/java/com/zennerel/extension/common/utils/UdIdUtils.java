/*
 * Builds device identifier strings from the Android ID plus either the IMEI (below Android 9) or
 * the OAID from `MsaManager`. `createUdId` recomputes its value on every call. `getEventTrackUdid`
 * saves its first result under "eventTrackUdid" in the "ExtensionCommon" preferences and returns
 * that saved value afterwards. Both share the cached "imeiCode" entry: `createUdId` writes it and
 * both read it.
 */
package com.zennerel.extension.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.zennerel.extension.common.manager.MsaManager;

import java.util.Date;
import java.util.Random;
import java.util.UUID;

public class UdIdUtils {

    /**
     * 创建udId
     */
    public static String createUdId(Context context) {
        String udId = "";
        try {
            Random random = new Random();
            // Gives a three-digit number, 100 to 999, for the "diy" fallback, e.g. time
            // 1234567890123 and num 456 give "diy1234567890123456".
            int num = random.nextInt(900) + 100;
            long currentTime = new Date().getTime();

            String androidId = DeviceUtils.getAndroidId(context);
            Logger.log("Android Id : " + androidId);

            Logger.log("Android Api Version : " + Build.VERSION.SDK_INT);
            // Below API 28 the IMEI route is taken; from API 28 on, the OAID replaces it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // 小于Android 9.0
                String imeiCode = SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "imeiCode", "");
                // A fresh device ID is read only on API 23+ with `READ_PHONE_STATE` granted;
                // otherwise the cached IMEI, possibly empty, is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // 安卓6及以上且权限已授予
                    imeiCode = DeviceUtils.getDeviceId(context);
                }
                // This all-zero value is treated as no IMEI, so it is neither cached nor used.
                if (imeiCode.equals("0000000000000")) {
                    imeiCode = "";
                }
                Logger.log("Imei : " + imeiCode);

                // Only non-empty IMEIs are stored, so an empty read never overwrites an earlier
                // cached value.
                if (!imeiCode.equals("")) {
                    SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "imeiCode", imeiCode);
                }

                // Four cases: neither ID gives the "diy" value, IMEI only gives "-imei", Android
                // ID only gives "androidId-", and both give "androidId-imei".
                if (TextUtils.isEmpty(androidId)) {
                    if (TextUtils.isEmpty(imeiCode)) {
                        udId = "diy" + currentTime + num;
                    } else {
                        udId = "-" + imeiCode;
                    }
                } else {
                    if (TextUtils.isEmpty(imeiCode)) {
                        udId = androidId + "-";
                    } else {
                        udId = androidId + "-" + imeiCode;
                    }
                }
            } else {
                String oaId = MsaManager.getInstance().getOaId(context);
                Logger.log("OaId : " + oaId);

                if (TextUtils.isEmpty(androidId)) {
                    if (TextUtils.isEmpty(oaId)) {
                        udId = "diy" + currentTime + num;
                    } else {
                        udId = "-" + oaId;
                    }
                } else {
                    if (TextUtils.isEmpty(oaId)) {
                        udId = androidId + "-";
                    } else {
                        udId = androidId + "-" + oaId;
                    }
                }
            }
            Logger.log("UdId : " + udId);
        } catch (Exception e) {
            // On an exception the method returns whatever `udId` held, "" if it failed before
            // assignment.
            e.printStackTrace();
        }
        return udId;
    }

    public static String getEventTrackUdid(Context context) {
        // A saved value wins, so the ID stays stable across calls and restarts once stored.
        String storedUdId = SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "eventTrackUdid", "");
        if (!TextUtils.isEmpty(storedUdId)) {
            Logger.log("storedUdId ===> " + storedUdId);
            return storedUdId;
        }

        StringBuilder builder = new StringBuilder("");
        builder.append("et-");

        // A non-empty OAID takes priority over the Android ID and IMEI, giving "et-" plus the
        // OAID.
        String oaid = MsaManager.getInstance().getOaId(context);
        if (!TextUtils.isEmpty(oaid)) {
            builder.append(oaid);
            SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "eventTrackUdid", builder.toString());
            return builder.toString();
        }

        String androidId = DeviceUtils.getAndroidId(context);
        // The cached IMEI is preferred; the device is queried only when the cache is empty, and
        // below API 23 without a permission check.
        String imeiCode = SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "imeiCode", "");
        if (TextUtils.isEmpty(imeiCode)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    imeiCode = DeviceUtils.getDeviceId(context);
                }
            } else {
                imeiCode = DeviceUtils.getDeviceId(context);
            }
        }
        if (TextUtils.equals(imeiCode, "0000000000000")) {
            imeiCode = "";
        }

        // With neither ID present, an MD5 of a random UUID is used and saved, so it does not
        // change on later calls.
        if (TextUtils.isEmpty(androidId) && TextUtils.isEmpty(imeiCode)) {
            builder.append(Md5Util.getMd5String(UUID.randomUUID().toString()));
            SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "eventTrackUdid", builder.toString());
            return builder.toString();
        }

        // Either part may be empty here, e.g. Android ID "abc" with no IMEI gives "et-abc-".
        builder.append(androidId);
        builder.append("-");
        builder.append(imeiCode);

        SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "eventTrackUdid", builder.toString());
        return builder.toString();
    }
}
