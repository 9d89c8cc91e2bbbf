/*
 * Reads the advertising ID from the Google Play services advertising ID service over Binder and
 * returns it as the OAID. isSupport checks that the Play Store package is installed, while init
 * binds to the Play services package by action and replaces any earlier connection first. Only
 * getOaId queries the service; the VAID, AAID and UDID getters return null.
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

import com.garnelin.mobile.aidl.com.google.android.gms.ads.identifier.internal.IAdvertisingIdService;

/**
 * Google 实现
 */
public class GoogleImpl extends DeviceIdProvider {

    /**
     * Set by onServiceConnected once the asynchronous bind completes; it is null before that.
     */
    public IAdvertisingIdService advertisingIdService;
    public boolean bound = false;
    /**
     * The connection is kept so that a later init can unbind it before binding again.
     */
    private ServiceConnection connection;

    public GoogleImpl(Context context) {
        super(context);
    }

    @Override
    public boolean isSupport() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    @Override
    public void init() {
        Intent intent = new Intent();
        intent.setAction("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");

        if (connection != null) {
            try {
                // unbindService throws IllegalArgumentException when the connection is not
                // registered, for example after a failed earlier bind; the catch lets init
                // continue.
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            connection = null;
        }

        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d("MobileDevice-1.0.0", "GoogleImpl ==> onServiceConnected , ComponentName : " + name + " , Service : " + service);
                advertisingIdService = IAdvertisingIdService.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d("MobileDevice-1.0.0", "GoogleImpl ==> onServiceDisconnected , ComponentName : " + name);
            }
        };
        // bound reflects only the latest bind request.
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

    }

    @Override
    public String getOaId() {
        long now = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "GoogleImpl ==> getOaId , isBind : " + bound + " , IOpenID : " + advertisingIdService);
        // The guard is needed because bindService returns before onServiceConnected assigns
        // advertisingIdService.
        if (!bound || advertisingIdService == null) {
            return "unknown";
        }
        String oaId = "unknown";
        try {
            oaId = advertisingIdService.getId();
            Log.d("MobileDevice-1.0.0", "GoogleImpl ==> OAID : " + oaId + " , 耗时 : " + (System.currentTimeMillis() - now));
            // A null or empty ID is mapped to "unknown".
            return TextUtils.isEmpty(oaId) ? "unknown" : oaId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; it is "unknown" unless getId had already returned a
        // value.
        return oaId;
    }

    @Override
    public String getVaId() {
        // This returns null rather than "unknown", so callers must handle null for VAID, AAID and
        // UDID here.
        return null;
    }

    @Override
    public String getAaId() {
        return null;
    }

    @Override
    public String getUdId() {
        return null;
    }
}
