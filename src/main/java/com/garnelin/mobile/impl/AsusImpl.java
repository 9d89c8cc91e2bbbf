/*
 * Reads the OAID, VAID, AAID and UDID identifiers from the ASUS supplementary ID service over
 * Binder. isSupport checks that the service package is installed, init binds to the service, and
 * the connection callback stores the stub in didService for the four getters to call through.
 * Binding completes asynchronously, so a getter called before onServiceConnected runs sees a null
 * didService and returns "unknown".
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

import com.garnelin.mobile.aidl.com.asus.msa.SupplementaryDID.IDidAidlInterface;

/**
 * ASUS 实现
 */
public class AsusImpl extends DeviceIdProvider {

    /**
     * Set by onServiceConnected on the main thread and null until the bind completes; the getters
     * treat null as not ready.
     */
    public IDidAidlInterface didService;
    /**
     * Holds the result of bindService: true only means the bind request was accepted, not that
     * didService is available yet.
     */
    public boolean bound = false;

    public AsusImpl(Context context) {
        super(context);
    }

    @Override
    public boolean isSupport() {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is absent; the catch leaves packageInfo null,
            // so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo("com.asus.msa.SupplementaryDID", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    @Override
    public void init() {
        Intent intent = new Intent("com.asus.msa.action.ACCESS_DID");
        // An explicit component plus the action targets the one service class inside the ASUS
        // package.
        intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));

        // BIND_AUTO_CREATE starts the service if needed; nothing guards against repeat calls, so
        // each init issues a new bind with a new connection object.
        bound = context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d("MobileDevice-1.0.0", "AsusImpl ==> onServiceConnected , ComponentName : " + name + " , Service : " + service);
                // asInterface wraps the raw binder in a proxy so the getters can make remote calls
                // such as getOAID.
                didService = IDidAidlInterface.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d("MobileDevice-1.0.0", "AsusImpl ==> onServiceDisconnected , ComponentName : " + name);
            }
        }, Context.BIND_AUTO_CREATE);

    }

    @Override
    public String getOaId() {
        long now = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "AsusImpl ==> getOaId , isBind : " + bound + " , IDidAidlInterface : " + didService);
        // Both checks are needed, because bound can be true while the connection callback has not
        // arrived yet.
        if (!bound || didService == null) {
            return "unknown";
        }
        String oaId = "unknown";
        try {
            oaId = didService.getOAID();
            Log.d("MobileDevice-1.0.0", "AsusImpl ==> OAID : " + oaId + " , 耗时 : " + (System.currentTimeMillis() - now));
            // Null or empty results become "unknown"; for example, a service reply of "" yields
            // "unknown".
            return TextUtils.isEmpty(oaId) ? "unknown" : oaId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; this is still "unknown" unless the remote call had
        // already returned a value before the failure.
        return oaId;
    }

    @Override
    public String getVaId() {
        long now = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "AsusImpl ==> getVaId , isBind : " + bound + " , IDidAidlInterface : " + didService);
        // Uses the same guard, normalization and exception fallback as getOaId, but calls getVAID.
        if (!bound || didService == null) {
            return "unknown";
        }
        String vaId = "unknown";
        try {
            vaId = didService.getVAID();
            Log.d("MobileDevice-1.0.0", "AsusImpl ==> VAID : " + vaId + " , 耗时 : " + (System.currentTimeMillis() - now));
            return TextUtils.isEmpty(vaId) ? "unknown" : vaId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vaId;
    }

    @Override
    public String getAaId() {
        long now = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "AsusImpl ==> getAaId , isBind : " + bound + " , IDidAidlInterface : " + didService);
        // Uses the same pattern as getOaId, but calls getAAID.
        if (!bound || didService == null) {
            return "unknown";
        }
        String aaId = "unknown";
        try {
            aaId = didService.getAAID();
            Log.d("MobileDevice-1.0.0", "AsusImpl ==> AAID : " + aaId + " , 耗时 : " + (System.currentTimeMillis() - now));
            return TextUtils.isEmpty(aaId) ? "unknown" : aaId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aaId;
    }

    @Override
    public String getUdId() {
        long now = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "AsusImpl ==> getUdId , isBind : " + bound + " , IDidAidlInterface : " + didService);
        // Uses the same pattern as getOaId, but calls getUDID.
        if (!bound || didService == null) {
            return "unknown";
        }
        String udId = "unknown";
        try {
            udId = didService.getUDID();
            Log.d("MobileDevice-1.0.0", "AsusImpl ==> UDID : " + udId + " , 耗时 : " + (System.currentTimeMillis() - now));
            return TextUtils.isEmpty(udId) ? "unknown" : udId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return udId;
    }
}
