/*
 * Sets up the OAID provider through MobileManager when the application starts, and later reads the
 * OAID, turning an unsupported device or a null or empty result into an empty string.
 */
package com.zennerel.extension.common.msa;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.garnelin.mobile.MobileManager;

/**
 * 设备标识（OAID）获取入口，由 {@link MobileManager} 按厂商选择实现。
 */
public class DeviceIdentifier {

    /**
     * 按当前设备选择 OAID 的获取方式，需在 Application 创建时调用
     */
    public static void register(Application application) {
        MobileManager.getInstance().init(application);
    }

    /**
     * @return OAID，不支持或取不到时为空字符串
     */
    public static String getOAID(Context context) {
        // Support is checked first, so an unsupported device gets "" without the provider being
        // asked for a value.
        if (!DeviceID.supportedOAID(context)) {
            return "";
        }
        String oaId = MobileManager.getInstance().getOaId();
        // Null and "" both become "", so callers never receive null.
        return TextUtils.isEmpty(oaId) ? "" : oaId;
    }
}
