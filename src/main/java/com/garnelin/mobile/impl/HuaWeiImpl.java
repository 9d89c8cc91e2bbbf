/*
 * Picks which installed package offers the open device identifier service, binds to it and reads
 * the OAID through the bound AIDL interface. The constructor resolves packageName once, and init()
 * must run before getOaId(). getOaId() also needs the asynchronous connection callback to have
 * stored the service. Only the OAID is queried; the AAID, VAID and UDID getters always return
 * "unknown".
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

import com.garnelin.mobile.aidl.com.uodis.opendevice.aidl.OpenDeviceIdentifierService;

/**
 * 华为
 */
public class HuaWeiImpl extends DeviceIdProvider {

    /**
     * Resolved once in the constructor and used by both init() and isSupport(), so the support
     * check and the bind target the same package.
     */
    public final String packageName;

    public boolean bound = false;
    public OpenDeviceIdentifierService service;

    /**
     * Probes the three candidates in fixed order and returns the first one installed. If none is
     * installed it still returns the first candidate, so the name is never null and isSupport()
     * then reports false.
     */
    public final String resolvePackageName() {
        // Use the first installed identifier package, falling back to com.huawei.hwid
        final String huawei_id_name = "com.huawei.hwid";
        final String huawei_meta_name = "com.huawei.hms";
        final String huaweiTV_id_name = "com.huawei.hwid.tv";

        if (getPackageInfo(huawei_id_name) != null) {
            return huawei_id_name;
        } else if (getPackageInfo(huawei_meta_name) != null) {
            return huawei_meta_name;
        } else if (getPackageInfo(huaweiTV_id_name) != null) {
            return huaweiTV_id_name;
        }
        return huawei_id_name;
    }

    /**
     * Returns null for an empty name, a null context or package manager, a missing package or any
     * other exception, so callers need only a null check.
     */
    public final PackageInfo getPackageInfo(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            if (context != null) {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    return pm.getPackageInfo(name, PackageManager.GET_META_DATA);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MobileDevice-1.0.0", "getPackageInfo NameNotFoundException");
        } catch (Exception e) {
            Log.e("MobileDevice-1.0.0", "getPackageInfo Exception , Name : " + name);
        }
        return null;
    }

    public HuaWeiImpl(Context context) {
        super(context);
        // Runs after super(context) because the lookup reads the inherited context field.
        packageName = resolvePackageName();
    }

    @Override
    public void init() {
        Log.d("MobileDevice-1.0.0", "HuaWeiImpl ==> init , PackageName : " + packageName);

        Intent intent = new Intent();
        intent.setAction("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage(packageName);
        // bound only says whether the bind request was accepted. service stays null until
        // onServiceConnected runs later, so a getOaId() call before then falls through to
        // "unknown".
        bound = context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Log.d("MobileDevice-1.0.0", "HuaWeiImpl ==> onServiceConnected , ComponentName : " + componentName + " , Service : " + iBinder);
                service = OpenDeviceIdentifierService.Stub.asInterface(iBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Log.d("MobileDevice-1.0.0", "HuaWeiImpl ==> onServiceDisconnected , ComponentName : " + componentName);
            }

        }, Context.BIND_AUTO_CREATE);

        Log.d("MobileDevice-1.0.0", "HuaWeiImpl ==> isBindService : " + bound);
    }

    @Override
    public boolean isSupport() {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getAaId() {
        return "unknown";
    }

    @Override
    public String getOaId() {
        long time = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "HuaWeiImpl ==> getOaId , isBind : " + bound + " , OpenDeviceIdentifierService : " + service);

        String oaid = "unknown";
        // Both checks are needed because an accepted bind does not mean the connection has arrived
        // yet. A null or empty OAID becomes "unknown", and a remote exception leaves it as
        // "unknown".
        if (bound && service != null) {
            try {
                oaid = service.getOaid();
                Log.d("MobileDevice-1.0.0", "HuaWeiImpl ==> OAID : " + oaid + " , 耗时 : " + (System.currentTimeMillis() - time));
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
        return "unknown";
    }

}
