/*
 * Reaches an identifier class by reflection and calls its getters by name, each with a Context
 * argument. The class and instance are looked up once in the constructor. If that lookup fails,
 * isSupport() is false and every getter returns "unknown" without invoking anything. init() only
 * logs, so the getters do not depend on it being called.
 */
package com.garnelin.mobile.impl;

import app.device.DeviceIdProvider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 小米
 */
public class MiImpl extends DeviceIdProvider {

    /**
     * Null when the class cannot be loaded on this device; isSupport() checks it together with
     * instance.
     */
    public final Class clazz;
    public final Object instance;

    public MiImpl(Context context) {
        super(context);

        Class foundClass = null;
        Object foundInstance = null;
        try {
            // newInstance needs an accessible no-argument constructor. Any failure here is only
            // printed, and it leaves instance null, with clazz null too if the class was not
            // found.
            foundClass = Class.forName("com.android.id.impl.IdProviderImpl");
            foundInstance = foundClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clazz = foundClass;
        instance = foundInstance;

    }

    @Override
    public boolean isSupport() {
        return clazz != null && instance != null;
    }

    @Override
    public void init() {
        Log.d("MobileDevice-1.0.0", "MiImpl ==> init , Class : " + clazz + " , Instance : " + instance);
    }

    /**
     * Looks up a public method named methodName that takes one Context, calls it on instance with
     * this provider's context, and keeps the result only when it is a String. A missing method, a
     * non-String or null result, or a thrown exception yields "", which each getter turns into
     * "unknown". Callers must first check that clazz and instance are non-null, as the getters do.
     */
    public final String invokeIdMethod(String methodName) {
        String data = "";
        try {
            Method method = clazz.getMethod(methodName, Context.class);
            Object obj = method.invoke(instance, context);
            if (obj instanceof String) {
                data = (String) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public String getAaId() {
        String aaid = "unknown";
        // For example, if getAAID returns null, invokeIdMethod gives "" and the check below
        // replaces it with "unknown".
        if (clazz != null && instance != null) {
            long time = System.currentTimeMillis();
            try {
                aaid = invokeIdMethod("getAAID");
                Log.d("MobileDevice-1.0.0", "MiImpl ==> AAID : " + aaid + " , 耗时 : " + (System.currentTimeMillis() - time));
                if (TextUtils.isEmpty(aaid)) {
                    aaid = "unknown";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return aaid;
    }

    @Override
    public String getOaId() {
        String oaid = "unknown";
        if (clazz != null && instance != null) {
            long time = System.currentTimeMillis();
            try {
                oaid = invokeIdMethod("getOAID");
                Log.d("MobileDevice-1.0.0", "MiImpl ==> OAID : " + oaid + " , 耗时 : " + (System.currentTimeMillis() - time));
                if (TextUtils.isEmpty(oaid)) {
                    oaid = "unknown";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return oaid;
    }

    @Override
    public String getVaId() {
        String vaid = "unknown";
        if (clazz != null && instance != null) {
            long time = System.currentTimeMillis();
            try {
                vaid = invokeIdMethod("getVAID");
                Log.d("MobileDevice-1.0.0", "MiImpl ==> VAID : " + vaid + " , 耗时 : " + (System.currentTimeMillis() - time));
                if (TextUtils.isEmpty(vaid)) {
                    vaid = "unknown";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return vaid;
    }

    @Override
    public String getUdId() {
        String udid = "unknown";
        if (clazz != null && instance != null) {
            long time = System.currentTimeMillis();
            try {
                udid = invokeIdMethod("getUDID");
                Log.d("MobileDevice-1.0.0", "MiImpl ==> UDID : " + udid + " , 耗时 : " + (System.currentTimeMillis() - time));
                if (TextUtils.isEmpty(udid)) {
                    udid = "unknown";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return udid;
    }

}
