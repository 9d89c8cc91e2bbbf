/*
 * Resolves the address of an agreement page from the app manifest. getTreatyUrl maps each
 * TreatyType to a meta-data key, reads that key with an empty-string default, logs the result and
 * returns it.
 */
package com.zennerel.extension.treaty.manager;

import android.content.Context;

import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.treaty.models.TreatyType;
import com.zennerel.extension.treaty.utils.Logger;

/**
 * 协议页面地址，来自 AndroidManifest 的 meta-data，未配置时为空字符串
 */
public class TreatyConfigs {

    /**
     * A null type throws NullPointerException at the switch, because switching on an enum
     * dereferences it.
     */
    public static String getTreatyUrl(Context context, TreatyType type) {
        String metaKey;
        switch (type) {
            case USER_TREATY:
                metaKey = "userTreatyUrl";
                break;
            case USER_PRIVACY:
                metaKey = "userPrivacyUrl";
                break;
            case VIRTUAL_CURRENCY:
                metaKey = "virtualCurrencyUrl";
                break;
            case USER_INFO_MANIFEST:
                metaKey = "userInfoManifestUrl";
                break;
            // DATA_SHARING reaches this branch, since it is the only constant without its own
            // case.
            default:
                metaKey = "dataSharingUrl";
                break;
        }
        // An unconfigured key yields "" rather than null, so callers get a non-null string.
        String url = MetaDataUtils.loadMetaDataValue(context, metaKey, "");
        Logger.debug("Treaty Url , " + type + " : " + url);
        return url;
    }
}
