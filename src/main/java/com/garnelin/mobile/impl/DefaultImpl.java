/*
 * Acts as a fallback provider that queries nothing. It reports support on Android 10 (API 29) and
 * later, returns a fixed OAID string, and returns "unknown" for the other identifiers.
 */
package com.garnelin.mobile.impl;

import app.device.DeviceIdProvider;

import android.content.Context;
import android.os.Build;

/**
 * 默认实现
 */
public class DefaultImpl extends DeviceIdProvider {

    public DefaultImpl(Context context) {
        super(context);
    }

    @Override
    public boolean isSupport() {
        // Android 10 及以上版本支持
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public void init() {
    }

    @Override
    public String getOaId() {
        // This is a constant and is never read from the device.
        return "000000-000000-000000-000000";
    }

    @Override
    public String getVaId() {
        return "unknown";
    }

    @Override
    public String getAaId() {
        return "unknown";
    }

    @Override
    public String getUdId() {
        return "unknown";
    }
}
