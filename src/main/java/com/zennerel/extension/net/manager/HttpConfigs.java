/*
 * Returns the HeaderAuthSignKey value from MetaDataUtils.getMetaData, or a fixed default key when
 * that lookup returns null.
 */
package com.zennerel.extension.net.manager;

import android.content.Context;

import com.zennerel.extension.common.utils.MetaDataUtils;

public class HttpConfigs {

    public static String getHeaderAuthSignKey(Context context) {
        String meta = MetaDataUtils.getMetaData(context, "HeaderAuthSignKey");
        return meta != null ? meta : "AUTH6KW";
    }

}
