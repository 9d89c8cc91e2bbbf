/*
 * Holds a context and a chosen DeviceIdProvider in public fields, and reads device details that
 * the system exposes directly: a ROM brand label, the Android ID, the model and the IMEI. The
 * context field has to be assigned before getAndroidId or getImei is called. When that context is
 * null, both methods fall back to "unknown", and they do the same when a read fails or comes back
 * empty. The brand label comes from the RomDetector checks.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import base64.RomDetector;

/**
 * 设备信息基类：持有上下文与选中的标识提供者，并提供系统可直接读取的设备信息
 */
public class DeviceInfo {

    public Context context;

    public DeviceIdProvider provider;

    /**
     * 获取 ROM 中文名称（仅用于日志）
     */
    public String getRomChineseName(Context context) {
        // The checks run in a fixed order and the first match wins. A phone whose brand is HUAWEI
        // gets 华为 even if a later check would also match.
        if (RomDetector.isHuawei()) {
            return "华为";
        } else if (RomDetector.isXiaomi() || RomDetector.isMiui()) {
            return "小米";
        } else if (RomDetector.isOppo() || RomDetector.isColorOs()) {
            return "OPPO";
        } else if (RomDetector.isVivo()) {
            return "VIVO";
        } else if (RomDetector.isSamsung()) {
            return "三星";
        } else if (RomDetector.isNubia()) {
            return "努比亚";
        } else if (RomDetector.isMeizu()) {
            return "魅族";
        } else if (RomDetector.isLenovo()) {
            return "联想";
        } else if (RomDetector.isMotorola()) {
            return "摩托罗拉";
        } else if (RomDetector.isAsus()) {
            return "华硕";
        }
        // Reached only when no check matches, so the raw manufacturer is kept in the label.
        return "其他 (" + Build.MANUFACTURER + ")";
    }

    /**
     * 获取 Android ID
     */
    public String getAndroidId() {
        // A null context makes getContentResolver throw, and the catch turns that into "unknown".
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * 获取设备型号
     */
    public String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取 IMEI，需要 READ_PHONE_STATE 权限；Android 10 起普通应用无法获取
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            // Any exception from the telephony call lands in the catch below, including a denied
            // permission, so callers never see a throw.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknown";
    }
}
