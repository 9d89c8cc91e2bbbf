/*
 * Reads the OAID, VAID, AAID and UDID identifiers from the IdsSupplier service in the
 * com.android.creator package over Binder. isSupport checks that the package is installed. init
 * binds once, locating the service by action and package rather than by class name, and the
 * connection callback stores the stub that all getters use. AAID and UDID requests pass this app's
 * package name, while OAID and VAID take no argument. A getter returns "unknown" before the
 * connection arrives, on an empty result, or when the call fails before assigning a value.
 */
package com.garnelin.mobile.impl;

import app.device.DeviceIdProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.garnelin.mobile.aidl.com.android.creator.IdsSupplier;

/**
 * Freeme 实现
 */
public class FreemeImpl extends DeviceIdProvider {

    /**
     * Null until onServiceConnected runs on the main thread after the asynchronous bind.
     */
    public IdsSupplier idsSupplier;
    /**
     * Marks an accepted bind request; it also serves as the guard that keeps init from binding
     * twice.
     */
    public boolean bound = false;

    public FreemeImpl(Context context) {
        super(context);
    }

    @Override
    public boolean isSupport() {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws for an absent package; the catch leaves null, so the method
            // returns false.
            packageInfo = context.getPackageManager().getPackageInfo("com.android.creator", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    @Override
    public void init() {
        // After a successful bind, repeated init calls do nothing; if bindService returned false,
        // the next call tries again.
        if (bound) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.service.action.msa");
        // Setting the package limits the action match to that one app.
        intent.setPackage("com.android.creator");

        bound = context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d("MobileDevice-1.0.0", "FreemeImpl ==> onServiceConnected , ComponentName : " + name + " , Service : " + service);
                // asInterface wraps the binder in the proxy the getters call remotely.
                idsSupplier = IdsSupplier.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d("MobileDevice-1.0.0", "FreemeImpl ==> onServiceDisconnected , ComponentName : " + name);
            }
        }, Context.BIND_AUTO_CREATE);

    }

    @Override
    public String getOaId() {
        long now = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "FreemeImpl ==> getOaId , isBind : " + bound + " , IdsSupplier : " + idsSupplier);
        // Both are checked, because bound turns true before the callback fills idsSupplier.
        if (!bound || idsSupplier == null) {
            return "unknown";
        }
        String oaId = "unknown";
        try {
            oaId = idsSupplier.getOAID();
            Log.d("MobileDevice-1.0.0", "FreemeImpl ==> OAID : " + oaId + " , 耗时 : " + (System.currentTimeMillis() - now));
            // Null or empty replies become "unknown".
            return TextUtils.isEmpty(oaId) ? "unknown" : oaId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; it is "unknown" unless getOAID had already returned a
        // value.
        return oaId;
    }

    @Override
    public String getVaId() {
        long now = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "FreemeImpl ==> getVaId , isBind : " + bound + " , IdsSupplier : " + idsSupplier);
        // Uses the same guard and fallback as getOaId, but calls getVAID with no argument.
        if (!bound || idsSupplier == null) {
            return "unknown";
        }
        String vaId = "unknown";
        try {
            vaId = idsSupplier.getVAID();
            Log.d("MobileDevice-1.0.0", "FreemeImpl ==> VAID : " + vaId + " , 耗时 : " + (System.currentTimeMillis() - now));
            return TextUtils.isEmpty(vaId) ? "unknown" : vaId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vaId;
    }

    @Override
    public String getAaId() {
        long now = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "FreemeImpl ==> getAaId , isBind : " + bound + " , IdsSupplier : " + idsSupplier);
        if (!bound || idsSupplier == null) {
            return "unknown";
        }
        String aaId = "unknown";
        try {
            // Unlike OAID and VAID, this call sends the app's package name.
            aaId = idsSupplier.getAAID(context.getPackageName());
            Log.d("MobileDevice-1.0.0", "FreemeImpl ==> AAID : " + aaId + " , 耗时 : " + (System.currentTimeMillis() - now));
            return TextUtils.isEmpty(aaId) ? "unknown" : aaId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aaId;
    }

    @Override
    public String getUdId() {
        long now = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "FreemeImpl ==> getUdId , isBind : " + bound + " , IdsSupplier : " + idsSupplier);
        if (!bound || idsSupplier == null) {
            return "unknown";
        }
        String udId = "unknown";
        try {
            // Like getAAID, this call sends the app's package name; the result is normalized the
            // same way.
            udId = idsSupplier.getUDID(context.getPackageName());
            Log.d("MobileDevice-1.0.0", "FreemeImpl ==> UDID : " + udId + " , 耗时 : " + (System.currentTimeMillis() - now));
            return TextUtils.isEmpty(udId) ? "unknown" : udId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return udId;
    }
}
