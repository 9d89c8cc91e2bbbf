/*
 * Reads identifiers from a system service in the com.heytap.openid package over an AIDL binding.
 * The constructor records the app's package name and a hex hash of its signing certificate, and
 * every lookup sends both to the service together with a type string. init starts an asynchronous
 * bind, and its callback stores the service proxy in openIdService. The four getters share that
 * proxy and the bound flag, so they return "unknown" until init has run and the connection
 * callback has fired, and also when the service answers empty or throws.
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

import com.garnelin.mobile.aidl.com.heytap.openid.IOpenID;

import java.security.MessageDigest;

public class OppoImpl extends DeviceIdProvider
{
    /**
     * Caller package name, sent as the first argument of every getSerID call.
     */
    public final String packageName;
    /**
     * Lowercase hex hash of the signing certificate, or null when hashing failed; init retries the
     * hash when it is null.
     */
    public String signature;
    /**
     * Assigned only in onServiceConnected, so it stays null until the asynchronous bind delivers a
     * binder.
     */
    public IOpenID openIdService;
    /**
     * Result of bindService: true means the bind request was accepted, not that the service is
     * already connected.
     */
    public boolean bound = false;

    public OppoImpl(final Context context)
    {
        super(context);
        packageName = context.getPackageName();
        // Hashing here means the value is ready before init logs it and before any getter sends it
        // to the service.
        signature = getSignatureHash();
    }

    // SHA1 of the app's signing certificate as lowercase hex
    public final String getSignatureHash()
    {
        try
        {
            // Only the first signing certificate is hashed; an empty signature array throws and
            // lands in the catch below.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (byte aPublicKey : publicKey)
            {
                // Masking with 0xFF maps the signed byte to 0..255 so negative bytes don't print
                // as ffffffxx, and single digits are padded: byte 0x0A gives "a" and is written
                // "0a", so a 20-byte digest always yields 40 characters.
                String appendString = Integer.toHexString(0xFF & aPublicKey);
                if (appendString.length() == 1)
                    hexString.append("0").append(appendString);
                else
                    hexString.append(appendString);
            }
            return hexString.toString();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Any failure in the lookup or digest ends here with null.
        return null;
    }

    @Override
    public boolean isSupport()
    {
        PackageInfo pi = null;
        try
        {
            // When the package is absent, getPackageInfo throws NameNotFoundException, pi stays
            // null and the method reports no support.
            pi = context.getPackageManager().getPackageInfo("com.heytap.openid", 0);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return pi != null;
    }

    @Override
    public void init()
    {
        Log.d("MobileDevice-1.0.0", "OppoImpl ==> init , PackageName : " + packageName + " , Sign : " + signature);
        if (signature == null)
            signature = getSignatureHash();
        Intent intent = new Intent();
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        // bindService returns at once and the binder arrives later through onServiceConnected, so
        // a getter called right after init still sees a null service and returns "unknown".
        bound = context.bindService(intent, new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                Log.d("MobileDevice-1.0.0", "OppoImpl ==> onServiceConnected , ComponentName : " + name + " , Service : " + service);
                // asInterface wraps the raw binder in an IOpenID proxy through which the getters
                // make their remote calls.
                openIdService = IOpenID.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                Log.d("MobileDevice-1.0.0", "OppoImpl ==> onServiceDisconnected , ComponentName : " + name);
            }
        }, Context.BIND_AUTO_CREATE);
    }

    @Override
    public String getOaId()
    {
        long t = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "OppoImpl ==> getOaId , isBind : " + bound + " , IOpenID : " + openIdService);
        String oa = "unknown";
        try
        {
            // Both checks are needed because bound can be true while the connection callback has
            // not run yet.
            if (bound && (openIdService != null))
            {
                // The third argument selects which identifier the service returns; the other
                // getters differ only in this string and their log labels.
                oa = openIdService.getSerID(packageName, signature, "OUID");
                Log.d("MobileDevice-1.0.0", "OppoImpl ==> OAID : " + oa + " , 耗时 : " + (System.currentTimeMillis() - t));
                // A null or empty answer becomes "unknown", the same value returned when the
                // service is unavailable or the remote call throws.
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
        long t = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "OppoImpl ==> getVaId , isBind : " + bound + " , IOpenID : " + openIdService);
        String va = "unknown";
        try
        {
            if (bound && (openIdService != null))
            {
                // Same flow as getOaId, with "DUID" as the requested type.
                va = openIdService.getSerID(packageName, signature, "DUID");
                Log.d("MobileDevice-1.0.0", "OppoImpl ==> VAID : " + va + " , 耗时 : " + (System.currentTimeMillis() - t));
                if (TextUtils.isEmpty(va))
                    va = "unknown";
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return va;
    }

    @Override
    public String getAaId()
    {
        long t = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "OppoImpl ==> getAaId , isBind : " + bound + " , IOpenID : " + openIdService);
        String aa = "unknown";
        try
        {
            if (bound && (openIdService != null))
            {
                // Same flow, requesting type "AUID".
                aa = openIdService.getSerID(packageName, signature, "AUID");
                Log.d("MobileDevice-1.0.0", "OppoImpl ==> AAID : " + aa + " , 耗时 : " + (System.currentTimeMillis() - t));
                if (TextUtils.isEmpty(aa))
                    aa = "unknown";
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return aa;
    }

    @Override
    public String getUdId()
    {
        long t = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "OppoImpl ==> getUdId , isBind : " + bound + " , IOpenID : " + openIdService);
        String ud = "unknown";
        try
        {
            if (bound && (openIdService != null))
            {
                // Same flow, requesting type "GUID".
                ud = openIdService.getSerID(packageName, signature, "GUID");
                Log.d("MobileDevice-1.0.0", "OppoImpl ==> UDID : " + ud + " , 耗时 : " + (System.currentTimeMillis() - t));
                if (TextUtils.isEmpty(ud))
                    ud = "unknown";
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return ud;
    }
}
