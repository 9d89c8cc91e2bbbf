package com.zennerel.extension.common.msa;

import android.content.Context;

import com.garnelin.mobile.MobileManager;

/**
 * 设备 OAID 支持情况
 */
public class DeviceID {

    /**
     * @return 当前设备是否支持获取 OAID；{@link DeviceIdentifier#register} 之前总是 false
     */
    public static boolean supportedOAID(Context context) {
        return MobileManager.getInstance().isSupport();
    }
}
