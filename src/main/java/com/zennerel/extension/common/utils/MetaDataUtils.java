/*
 * Reads the app's own `<meta-data>` entries from the manifest, using
 * `PackageManager.getApplicationInfo` with `GET_META_DATA`, and hands back single values with a
 * fallback. `getAllMetaData` does the shared fetch for the typed `loadMetaDataValue` overloads.
 * Each overload checks the value's runtime class by its simple name and returns the caller's
 * default on a mismatch, with one exception: the `String` overload converts any value to text. The
 * deprecated `getMetaData` pair fetch on their own and turn any value into a string. Lookup
 * failures are logged through `Logger` and become `null` or the default, and no state is kept
 * between calls.
 */
package com.zennerel.extension.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Objects;

public class MetaDataUtils {

    /**
     * 获取全部meta-data
     */
    public static Bundle getAllMetaData(Context context) {
        // Any exception from the package lookup, such as a missing package name, is logged and
        // falls through to return `null`, so callers must null-check the result.
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // `metaData` is `null` when the manifest declares no meta-data at all; the bundle held
            // by `ApplicationInfo` is returned as is.
            if (applicationInfo != null && applicationInfo.metaData != null) {
                return applicationInfo.metaData;
            } else {
                Logger.log("The meta-data key is not exists in AndroidManifest.xml");
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * 获取AndroidManifest.xml的meta-data的value
     * @param context 上下文
     * @param metaKey meta-data的key
     */
    @Deprecated
    public static String getMetaData(Context context, String metaKey) {
        // Passes a `null` default, so a missing key or a failed lookup yields `null`.
        return getMetaData(context, metaKey, null);
    }

    /**
     * 获取AndroidManifest.xml的meta-data的value
     * @param context 上下文
     * @param metaKey meta-data的key
     */
    @Deprecated
    public static String getMetaData(Context context, String metaKey, String defaultValue) {
        String result;

        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey(metaKey)) {
                // String concatenation turns any stored type into text, e.g. an integer 5 gives
                // "5" and a boolean true gives "true"; a key mapped to `null` gives "null".
                result = "" + applicationInfo.metaData.get(metaKey);
                return result;
            } else {
                Logger.log("The meta-data key is not exists , " + metaKey);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // Reached when the key is absent or the lookup threw.
        return defaultValue;
    }

    /**
     * 读取AndroidManifest.xml/application/下的meta-data下Long类型的值
     *
     * @param context      上下文
     * @param metaKey      metakey
     * @param defaultValue 默认值
     * @return metaValue or default , key不存在或者类型不匹配则是默认值
     */
    public static Long loadMetaDataValue(Context context, String metaKey, Long defaultValue) {
        // The default stays when the bundle is `null`, the key is absent, or the value is neither
        // `Long` nor `Integer`.
        Long resultValue = defaultValue;

        Bundle bundle = getAllMetaData(context);
        if (null != bundle && bundle.containsKey(metaKey)) {
            // `requireNonNull` throws `NullPointerException` if the key maps to `null`; nothing in
            // this method catches it.
            Object metaValue = Objects.requireNonNull(bundle.get(metaKey));
            // 获取参数类型
            String programType = metaValue.getClass().getSimpleName();
            // 获取参数类型
            String type = Long.class.getSimpleName();

            // Types are matched by simple class name ("Long"); integer manifest values arrive as
            // `Integer` and are widened on the next branch, e.g. 42 becomes 42L.
            if (programType.equals(type)) {
                resultValue = (Long) metaValue;
            } else if (programType.equals(Integer.class.getSimpleName())) {
                resultValue = ((Integer) metaValue).longValue();
            } else {
                Logger.warn("loadMetaDataValue --> Long , Key : " + metaKey + " 类型不匹配");
            }
        }

        return resultValue;
    }

    /**
     * 读取AndroidManifest.xml/application/下的meta-data下Integer类型的值
     *
     * @param context      上下文
     * @param metaKey      metakey
     * @param defaultValue 默认值
     * @return metaValue or default , key不存在或者类型不匹配则是默认值
     */
    public static Integer loadMetaDataValue(Context context, String metaKey, Integer defaultValue) {
        // Only an exact `Integer` is accepted; a `Long`, `Float` or `String` value leaves the
        // default in place.
        Integer resultValue = defaultValue;

        Bundle bundle = getAllMetaData(context);
        if (null != bundle && bundle.containsKey(metaKey)) {
            Object metaValue = Objects.requireNonNull(bundle.get(metaKey));
            // 获取参数类型
            String programType = metaValue.getClass().getSimpleName();
            // 获取参数类型
            String type = Integer.class.getSimpleName();

            if (programType.equals(type)) {
                resultValue = (Integer) metaValue;
            } else {
                Logger.warn("loadMetaDataValue --> Integer , Key : " + metaKey + " 类型不匹配");
            }
        }

        return resultValue;
    }

    /**
     * 读取AndroidManifest.xml/application/下的meta-data下String类型的值
     *
     * @param context      上下文
     * @param metaKey      metakey
     * @param defaultValue 默认值
     * @return metaValue or default , key不存在则是默认值，类型不匹配则是转换后的字符串
     */
    public static String loadMetaDataValue(Context context, String metaKey, String defaultValue) {
        String resultValue = defaultValue;

        Bundle bundle = getAllMetaData(context);
        if (null != bundle && bundle.containsKey(metaKey)) {
            Object metaValue = Objects.requireNonNull(bundle.get(metaKey));
            // 获取参数类型
            String programType = metaValue.getClass().getSimpleName();
            // 获取参数类型
            String type = String.class.getSimpleName();

            // Unlike the other overloads, a type mismatch still produces a value via
            // `String.valueOf`, e.g. `Integer` 7 becomes "7", so the default is only used when the
            // key is missing.
            if (programType.equals(type)) {
                resultValue = (String) metaValue;
            } else {
                Logger.warn("loadMetaDataValue --> String , Key : " + metaKey + " 类型不匹配");
                resultValue = String.valueOf(metaValue);
            }
        }

        return resultValue;
    }

    /**
     * 读取AndroidManifest.xml/application/下的meta-data下Boolean类型的值
     *
     * @param context      上下文
     * @param metaKey      metakey
     * @param defaultValue 默认值
     * @return metaValue or default , key不存在或者类型不匹配则是默认值
     */
    public static boolean loadMetaDataValue(Context context, String metaKey, Boolean defaultValue) {
        // Unboxes `defaultValue` before any lookup, so a `null` default throws
        // `NullPointerException`.
        boolean resultValue = defaultValue;

        Bundle bundle = getAllMetaData(context);
        if (null != bundle && bundle.containsKey(metaKey)) {
            Object metaValue = Objects.requireNonNull(bundle.get(metaKey));
            // 获取参数类型
            String programType = metaValue.getClass().getSimpleName();
            // 获取参数类型
            String type = Boolean.class.getSimpleName();

            if (programType.equals(type)) {
                // Re-reads the key and compares it with boxed true, so `Boolean.TRUE` maps to true
                // and `Boolean.FALSE` to false.
                resultValue = Objects.equals(bundle.get(metaKey), true);
            } else {
                Logger.warn("loadMetaDataValue --> Boolean , Key : " + metaKey + " 类型不匹配");
            }
        }

        return resultValue;
    }
}
