/*
 * Gets an identifier from a bound system service in the com.samsung.android.deviceidservice
 * package. Only getOaId queries it; the other three getters always return "unknown". init binds
 * once, and the connection callback stores the proxy in deviceIdService. getOaId reads the proxy
 * only when the bind was accepted and the proxy has arrived, and returns "unknown" before that, on
 * an empty answer or on a remote failure.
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

import com.garnelin.mobile.aidl.com.samsung.android.deviceidservice.IDeviceIdService;

public class SamSungImpl extends DeviceIdProvider
{
    /**
     * Null until onServiceConnected runs after an accepted bind.
     */
    public IDeviceIdService deviceIdService;
    public boolean bound = false;

    public SamSungImpl(final Context context)
    {
        super(context);
    }

    @Override
    public boolean isSupport()
    {
        PackageInfo pi = null;
        try
        {
            pi = context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // A missing package makes getPackageInfo throw, which leaves pi null and yields false.
        return pi != null;
    }

    @Override
    public void init()
    {
        // An accepted binding stays in place and reconnects by itself, so it is not requested again.
        if (bound)
            return;
        Intent intent = new Intent();
        // The intent names the service component by package and class only, with no action set.
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        // Only a true result here makes the early return above skip later calls; a false result
        // lets a later init try again.
        bound = context.bindService(intent, new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                Log.d("MobileDevice-1.0.0", "SamSungImpl ==> onServiceConnected , ComponentName : " + name + " , Service : " + service);
                deviceIdService = IDeviceIdService.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                Log.d("MobileDevice-1.0.0", "SamSungImpl ==> onServiceDisconnected , ComponentName : " + name);
            }
        }, Context.BIND_AUTO_CREATE);
    }

    @Override
    public String getOaId()
    {
        long t = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "SamSungImpl ==> getOaId , isBind : " + bound + " , IDeviceIdService : " + deviceIdService);
        String oa = "unknown";
        try
        {
            // bound can be true before the callback supplies the proxy, so both are checked.
            if (bound && (deviceIdService != null))
            {
                oa = deviceIdService.getOAID();
                Log.d("MobileDevice-1.0.0", "SamSungImpl ==> OAID : " + oa + " , 耗时 : " + (System.currentTimeMillis() - t));
                // A null or empty answer is returned as "unknown", as is any exception from the
                // remote call.
                if (TextUtils.isEmpty(oa))
                    oa = "unknown";
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return oa;
    }

    @Override
    public String getVaId()
    {
        return "unknown";
    }

    @Override
    public String getAaId()
    {
        return "unknown";
    }

    @Override
    public String getUdId()
    {
        return "unknown";
    }
}
