package com.zennerel.extension.permission.interfaces;

import java.util.List;

/**
 * 权限申请回调
 */
public interface IPermissionRequestCallback {

    /**
     * 全部权限已授予
     *
     * @param requestCode 请求码
     */
    void onPermissionsAccess(int requestCode);

    /**
     * 有权限被拒绝
     *
     * @param requestCode       请求码
     * @param deniedPermissions 被拒绝的权限
     */
    void onPermissionsRefused(int requestCode, List<String> deniedPermissions);

    /**
     * 未申请权限（无需申请或已跳过）
     */
    void onPermissions();
}
