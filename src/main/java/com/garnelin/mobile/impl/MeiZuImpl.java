/*
 * Reads the OAID from a content provider rather than from a bound service. init() must run before
 * getOaId(), because resolver stays null until then and the query is skipped. Support is judged
 * only by whether the provider's package is installed.
 */
package com.garnelin.mobile.impl;

import app.device.DeviceIdProvider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * 魅族
 */
public class MeiZuImpl extends DeviceIdProvider {

    public ContentResolver resolver;

    public MeiZuImpl(Context context) {
        super(context);
    }

    @Override
    public boolean isSupport() {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo("com.meizu.flyme.openidsdk", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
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
        Log.d("MobileDevice-1.0.0", "MeiZuImpl ==> getOaId , ContentResolver : " + resolver);

        String oaid = "unknown";
        if (resolver != null) {
            // The identifier name goes in as the single selection argument with no selection text,
            // and the answer is read from the "value" column of the first row.
            Cursor cursor = resolver.query(Uri.parse("content://com.meizu.flyme.openidsdk/"),
                    null, null, new String[]{"oaid"}, null);
            if (cursor != null) {
                // With no row, oaid stays "unknown"; the cursor is closed either way.
                if (cursor.moveToNext()) {
                    oaid = cursor.getString(cursor.getColumnIndex("value"));
                    Log.d("MobileDevice-1.0.0", "MeiZuImpl ==> OAID : " + oaid + " , 耗时 : " + (System.currentTimeMillis() - time));
                    if (TextUtils.isEmpty(oaid)) {
                        oaid = "unknown";
                    }
                }
                cursor.close();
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
