/*
 * Reads the OAID by calling a named method on a content provider. isSupport() only checks that the
 * device runs API 29 or later, and init() must run first so that resolver is set.
 */
package com.garnelin.mobile.impl;

import app.device.DeviceIdProvider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

/**
 * 努比亚
 */
public class NubiaImpl extends DeviceIdProvider {

    public ContentResolver resolver;

    public NubiaImpl(Context context) {
        super(context);
    }

    @Override
    public boolean isSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public void init() {
        resolver = context.getContentResolver();
    }

    @Override
    public String getAaId() {
        return "unknown";
    }

    @Override
    public String getOaId() {
        long time = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "NubiaImpl ==> getOaId , ContentResolver : " + resolver);

        String oaid = "unknown";
        if (resolver != null) {
            // Returns null when no provider matches the URI, and the result then stays "unknown".
            ContentProviderClient cpClient = resolver.acquireContentProviderClient(Uri.parse("content://cn.nubia.identity/identity"));
            if (cpClient != null) {
                try {
                    Bundle queryResponse = cpClient.call("getOAID", null, null);
                    // Only a response whose "code" is 0 is accepted; a missing code reads as -1
                    // and is rejected. When "id" is absent, the prior value "unknown" is kept.
                    if (queryResponse != null && queryResponse.getInt("code", -1) == 0) {
                        oaid = queryResponse.getString("id", oaid);
                        Log.d("MobileDevice-1.0.0", "NubiaImpl ==> OAID : " + oaid + " , 耗时 : " + (System.currentTimeMillis() - time));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached whether or not the call succeeded, because the exception is caught
                // above.
                cpClient.close();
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
        return "unknown";
    }

}
