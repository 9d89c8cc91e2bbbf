/*
 * Identifies the phone brand and ROM by comparing Build.MANUFACTURER and Build.BRAND, and by
 * reading system properties that a ROM sets. Each check is static and stateless. Property checks
 * treat an empty result as "not this ROM", because getProperty returns the empty default when a
 * key is absent.
 */
package base64;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断手机品牌与 ROM
 */
public class RomDetector {

    public static boolean isHuawei() {
        return isBrand("HUAWEI");
    }

    public static boolean isXiaomi() {
        return isBrand("XIAOMI");
    }

    public static boolean isMiui() {
        // The default is empty, so a missing property makes this false.
        return !TextUtils.isEmpty(getProperty("ro.miui.ui.version.name", ""));
    }

    public static boolean isOppo() {
        return isBrand("OPPO");
    }

    public static boolean isColorOs() {
        return !TextUtils.isEmpty(getProperty("ro.build.version.opporom", ""));
    }

    public static boolean isVivo() {
        // Either signal is enough: the brand name, or a vivo OS version property.
        return isBrand("VIVO") || !TextUtils.isEmpty(getProperty("ro.vivo.os.version", ""));
    }

    public static boolean isSamsung() {
        return isBrand("SAMSUNG");
    }

    public static boolean isNubia() {
        return isBrand("NUBIA");
    }

    public static boolean isMeizu() {
        // Build.DISPLAY is uppercased first, so a build string such as "Flyme 9" matches.
        return isBrand("MEIZU") || (Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("FLYME"));
    }

    public static boolean isLenovo() {
        return isBrand("LENOVO");
    }

    public static boolean isMotorola() {
        return isBrand("MOTOROLA");
    }

    public static boolean isAsus() {
        return isBrand("ASUS");
    }

    /**
     * 读取系统属性，读取失败或为空时返回默认值（不会返回 null）
     */
    public static String getProperty(String key, String defaultValue) {
        // SystemProperties is looked up by reflection. A failed lookup or a failed call is printed
        // and falls through to the default, as is an empty value.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            String value = (String) method.invoke(null, key, defaultValue);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Same result as getProperty, under another name.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        return getProperty(key, defaultValue);
    }

    private static boolean isBrand(String name) {
        // Case-insensitive, and it matches either field. equalsIgnoreCase returns false on a null
        // field rather than throwing.
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }
}
