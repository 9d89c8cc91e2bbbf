/*
 * Reads the OAID by calling hidden methods on the system KeyguardManager through reflection
 * instead of binding a service, so init has nothing to do. isSupport and getOaId look up declared
 * methods by name on the manager's runtime class and treat any failure as unsupported or
 * "unknown". VAID, AAID and UDID are always "unknown".
 */
package com.garnelin.mobile.impl;

import app.device.DeviceIdProvider;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.Log;

/**
 * Coosea 实现
 */
public class CooseaImpl extends DeviceIdProvider {

    public final KeyguardManager keyguardManager;

    public CooseaImpl(Context context) {
        super(context);
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    @Override
    public boolean isSupport() {
        try {
            // Any failure is caught and yields false: a missing method, a failed invocation, a
            // null manager, or a null result that cannot unbox.
            return (boolean) keyguardManager.getClass().getDeclaredMethod("isSupported").invoke(keyguardManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void init() {
    }

    @Override
    public String getOaId() {
        String oaId = "unknown";
        try {
            // A null result keeps "unknown"; otherwise the object's toString() is returned.
            Object result = keyguardManager.getClass().getDeclaredMethod("obtainOaid").invoke(keyguardManager);
            if (result != null) {
                oaId = result.toString();
                Log.d("MobileDevice-1.0.0", "CoolPadImpl ==> OAID : " + oaId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oaId;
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
