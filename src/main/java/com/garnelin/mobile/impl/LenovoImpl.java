/*
 * Binds to a fixed identifier service by explicit component and reads the OAID and UDID through
 * its AIDL interface. init() must be called first. The getters return "unknown" until the
 * asynchronous connection callback has stored the service. AAID and VAID are not provided and
 * always return "unknown".
 */
package com.garnelin.mobile.impl;

import app.device.DeviceIdProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.garnelin.mobile.aidl.com.zui.deviceidservice.IDeviceidInterface;

/**
 * 联想
 */
public class LenovoImpl extends DeviceIdProvider {

    public boolean bound = false;
    public IDeviceidInterface service;

    public LenovoImpl(Context context) {
        super(context);
    }

    @Override
    public void init() {
        Intent intent = new Intent();
        // An explicit package and class name means no action matching is involved; isSupport()
        // checks for this same package.
        intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");// service包名类名
        // The result only tells whether the bind was requested; service is filled in later by the
        // connection callback.
        bound = context.bindService(intent, new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Log.d("MobileDevice-1.0.0", "LenovoImpl ==> onServiceConnected , ComponentName : " + componentName + " , Service : " + iBinder);
                service = IDeviceidInterface.Stub.asInterface(iBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Log.d("MobileDevice-1.0.0", "LenovoImpl ==> onServiceDisconnected , ComponentName : " + componentName);
            }

        }, Context.BIND_AUTO_CREATE);

    }

    @Override
    public boolean isSupport() {
        // getPackageInfo throws when the package is absent. The exception is swallowed and
        // packageInfo stays null, giving false.
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo("com.zui.deviceidservice", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    @Override
    public String getAaId() {
        return "unknown";
    }

    @Override
    public String getOaId() {
        long time = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "LenovoImpl ==> getOaId , isBind : " + bound + " , IDeviceidInterface : " + service);

        String oaid = "unknown";
        // Guards against calling before the connection arrives. A null or empty remote result
        // becomes "unknown", as does a call that throws before assignment.
        if (bound && service != null) {
            try {
                oaid = service.getOAID();
                Log.d("MobileDevice-1.0.0", "LenovoImpl ==> OAID : " + oaid + " , 耗时 : " + (System.currentTimeMillis() - time));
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
        return "unknown";
    }

    @Override
    public String getUdId() {
        long time = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "LenovoImpl ==> getUdId , isBind : " + bound + " , IDeviceidInterface : " + service);

        String udid = "unknown";
        // Uses the same guard and fallback as getOaId(), against the same bound service.
        if (bound && service != null) {
            try {
                udid = service.getUDID();
                Log.d("MobileDevice-1.0.0", "LenovoImpl ==> UDID : " + udid + " , 耗时 : " + (System.currentTimeMillis() - time));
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
