/*
 * Reads identifiers by querying a system content provider, enabled when the system property
 * persist.sys.identifierid.supported reads "1". init only caches the ContentResolver from the
 * inherited context. Each getter then queries one provider path, takes the "value" column of the
 * first row and closes the cursor. No binding is involved, so results are available as soon as
 * init has run. Before init, or when the provider gives no cursor, no row or an empty value, the
 * result is "unknown", and getUdId always returns "unknown" without querying.
 */
package com.garnelin.mobile.impl;

import app.device.DeviceIdProvider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import base64.RomDetector;

public class ViVoImpl extends DeviceIdProvider
{
    /**
     * Null until init runs, and while it is null every getter skips the query and returns
     * "unknown".
     */
    public ContentResolver contentResolver;

    public ViVoImpl(final Context context)
    {
        super(context);
    }

    @Override
    public boolean isSupport()
    {
        // Only the exact string "1" from the property lookup counts as supported.
        return RomDetector.getSystemProperty("persist.sys.identifierid.supported", "0").equals("1");
    }

    @Override
    public void init()
    {
        contentResolver = context.getContentResolver();
    }

    @Override
    public String getOaId()
    {
        long t = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "ViVoImpl ==> getOaId , ContentResolver : " + contentResolver);
        String oa = "unknown";
        if (contentResolver != null)
        {
            // The last path segment selects the identifier. A null cursor leaves "unknown", and
            // exceptions from query or getString are not caught here, so they reach the caller.
            final Cursor cursor = contentResolver.query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null);
            if (cursor != null)
            {
                // Only the first row is read; an empty cursor keeps "unknown".
                if (cursor.moveToNext())
                {
                    // The identifier is read from the column named "value".
                    oa = cursor.getString(cursor.getColumnIndex("value"));
                    Log.d("MobileDevice-1.0.0", "ViVoImpl ==> OAID : " + oa + " , 耗时 : " + (System.currentTimeMillis() - t));
                    if (TextUtils.isEmpty(oa))
                        oa = "unknown";
                }
                // Reached whether or not a row was found, so the cursor is released on both paths.
                cursor.close();
            }
        }
        return oa;
    }

    @Override
    public String getVaId()
    {
        long t = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "ViVoImpl ==> getVaId , ContentResolver : " + contentResolver);
        String va = "unknown";
        if (contentResolver != null)
        {
            // Same steps as getOaId against the VAID path, with the path's numeric suffix used as
            // it stands.
            final Cursor cursor = contentResolver.query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_100215079"), null, null, null, null);
            if (cursor != null)
            {
                if (cursor.moveToNext())
                {
                    va = cursor.getString(cursor.getColumnIndex("value"));
                    Log.d("MobileDevice-1.0.0", "ViVoImpl ==> VAID : " + va + " , 耗时 : " + (System.currentTimeMillis() - t));
                    if (TextUtils.isEmpty(va))
                        va = "unknown";
                }
                cursor.close();
            }
        }
        return va;
    }

    @Override
    public String getAaId()
    {
        long t = System.currentTimeMillis();
        Log.d("MobileDevice-1.0.0", "ViVoImpl ==> getAaId , ContentResolver : " + contentResolver);
        String aa = "unknown";
        if (contentResolver != null)
        {
            // Same steps again against the AAID path.
            final Cursor cursor = contentResolver.query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_100215079"), null, null, null, null);
            if (cursor != null)
            {
                if (cursor.moveToNext())
                {
                    aa = cursor.getString(cursor.getColumnIndex("value"));
                    Log.d("MobileDevice-1.0.0", "ViVoImpl ==> AAID : " + aa + " , 耗时 : " + (System.currentTimeMillis() - t));
                    if (TextUtils.isEmpty(aa))
                        aa = "unknown";
                }
                cursor.close();
            }
        }
        return aa;
    }

    @Override
    public String getUdId()
    {
        return "unknown";
    }
}
