/*
 * Starts and then binds services in one fixed package, and reads the AAID, OAID and VAID through
 * the bound AIDL interface. init() must run first. Each getter returns "unknown" until the
 * asynchronous connection callback has stored service. UDID is not offered and always returns
 * "unknown". isSupport() only checks that the package is installed.
 */
package com.garnelin.mobile.impl;

import app.device.DeviceIdProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.garnelin.mobile.aidl.com.bun.lib.MsaIdInterface;

/**
 * 移动安全联盟
 */
public class MsaImpl extends DeviceIdProvider {

    public MsaIdInterface service;
    public boolean bound = false;

    public MsaImpl(Context context) {
        super(context);
    }

    @Override
    public boolean isSupport() {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo("com.mdid.msa", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    @Override
    public void init() {
        // The start request comes before the bind. The two branches differ only in the call used,
        // since API 26 and later restrict starting services from the background and need
        // startForegroundService.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //初次启动应用，保证服务是启动状态
            Intent intentStart = new Intent("com.bun.msa.action.start.service");
            intentStart.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaKlService");
            // This intent and the bind intent below both pass this app's package name under the
            // same extra key.
            intentStart.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
            context.startService(intentStart);
        } else {
            Intent intentStart = new Intent("com.bun.msa.action.start.service");
            intentStart.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaKlService");
            intentStart.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
            context.startForegroundService(intentStart);
        }

        //要bind的类名
        final Intent intent = new Intent("com.bun.msa.action.bindto.service");
        intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
        intent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
        // 绑定服务
        bound = context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Log.d("MobileDevice-1.0.0", "MsaImpl ==> onServiceConnected , ComponentName : " + componentName + " , Service : " + iBinder);
                service = MsaIdInterface.Stub.asInterface(iBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Log.d("MobileDevice-1.0.0", "MsaImpl ==> onServiceDisconnected , ComponentName : " + componentName);
            }

        }, Context.BIND_AUTO_CREATE);
    }

    @Override
    public String getAaId() {
        long time = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "MsaImpl ==> getAaId , isBind : " + bound + " , MsaIdInterface : " + service);

        String aaid = "unknown";
        // Both checks are needed because bound can be true while service is still null. A null or
        // empty result becomes "unknown", and a failing call leaves it as "unknown".
        if (bound && service != null) {
            try {
                aaid = service.getAAID();
                Log.d("MobileDevice-1.0.0", "MsaImpl ==> AAID : " + aaid + " , 耗时 : " + (System.currentTimeMillis() - time));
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
        long time = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "MsaImpl ==> getOaId , isBind : " + bound + " , MsaIdInterface : " + service);

        String oaid = "unknown";
        // Uses the same guard and fallback as getAaId().
        if (bound && service != null) {
            try {
                oaid = service.getOAID();
                Log.d("MobileDevice-1.0.0", "MsaImpl ==> OAID : " + oaid + " , 耗时 : " + (System.currentTimeMillis() - time));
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
    public String getUdId() {
        return "unknown";
    }

    @Override
    public String getVaId() {
        long time = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "MsaImpl ==> getVaId , isBind : " + bound + " , MsaIdInterface : " + service);

        String vaid = "unknown";
        // Uses the same guard and fallback as getAaId(), against the same bound interface.
        if (bound && service != null) {
            try {
                vaid = service.getVAID();
                Log.d("MobileDevice-1.0.0", "MsaImpl ==> VAID : " + vaid + " , 耗时 : " + (System.currentTimeMillis() - time));
                if (TextUtils.isEmpty(vaid)) {
                    vaid = "unknown";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return vaid;
    }

}
