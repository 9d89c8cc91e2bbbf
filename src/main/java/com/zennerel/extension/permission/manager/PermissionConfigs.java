/*
 * Reads three on/off switches from the app's meta-data through MetaDataUtils. PermissionManager
 * uses them to choose which permissions to ask for and whether an already activated app skips the
 * request.
 */
package com.zennerel.extension.permission.manager;

import android.content.Context;

import com.zennerel.extension.common.utils.MetaDataUtils;

/**
 * 权限配置参数
 */

public class PermissionConfigs {

    /**
     * READ_EXTERNAL_STORAGE - WRITE_EXTERNAL_STORAGE 权限申请
     */
    public static boolean isRequestExternalStorage(Context context) {
        String metaData = MetaDataUtils.getMetaData(context, "permissionRequestExternalStorage");

        if (metaData != null) {
            // Only the text true, in any letter case, turns a switch on; any other value counts as
            // off, and a missing entry gives the method's default.
            return "true".equalsIgnoreCase(metaData);
        }

        return false;
    }

    /**
     * READ_PHONE_STATE 权限申请
     */
    public static boolean isRequestReadPhoneState(Context context) {
        String metaData = MetaDataUtils.getMetaData(context, "permissionRequestPhoneStatus");

        if (metaData != null) {
            return "true".equalsIgnoreCase(metaData);
        }
        return false;
    }

    /**
     * 申请权限前是否检查 App 已激活，默认为 true
     */
    public static boolean isRequestPermissionActive(Context context) {
        String metaData = MetaDataUtils.getMetaData(context, "permissionRequestJustActive");

        if (metaData != null) {
            return "true".equalsIgnoreCase(metaData);
        }
        // With no entry the activation check stays on, unlike the two permission switches, which
        // default to off.
        return true;
    }
}
