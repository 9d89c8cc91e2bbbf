/*
 * Builds a device id string that starts with ev- and is followed by the device's OAID.
 */
package com.zennerel.extension.eventtracking.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zennerel.extension.common.manager.MsaManager;

public class ParamsUtils {

    public String getDeviceId(Context context) {
        StringBuilder deviceIdBuilder = new StringBuilder("ev-");

        try {
            String oaid = MsaManager.getInstance().getOaId(context);
            // An empty or null OAID falls back to a fixed suffix. If the lookup throws, only the
            // ev- prefix is returned.
            if (!TextUtils.isEmpty(oaid)) {
                deviceIdBuilder = deviceIdBuilder.append(oaid);
            } else {
                //使用默认值
                deviceIdBuilder.append("000213");
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return deviceIdBuilder.toString();
    }
}
