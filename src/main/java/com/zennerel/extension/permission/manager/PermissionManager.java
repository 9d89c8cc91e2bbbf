/*
 * Runs runtime permission requests through one shared instance. Both short overloads build or take
 * a permission list and pass it to the five-argument requestPermission. That method stores the
 * caller's callback, may end early for an activated app, and then either answers at once or starts
 * PermissionRequestActivity. The activity asks the system and reports back through getCallback, so
 * the stored callback is state shared between the two classes. Exactly one of onPermissions,
 * onPermissionsAccess or onPermissionsRefused is expected per request; the last one comes from the
 * activity.
 */
package com.zennerel.extension.permission.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.permission.interfaces.IPermissionRequestCallback;
import com.zennerel.extension.permission.ui.PermissionRequestActivity;
import com.zennerel.extension.permission.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionManager {
    /**
     * Marked volatile so that a thread passing the unsynchronized null check in getInstance sees a
     * fully built object.
     */
    private static volatile PermissionManager instance;

    /**
     * Only one callback is held. Each call to the five-argument requestPermission replaces it, so
     * a second request started before the first finishes takes over the first one's result.
     */
    private IPermissionRequestCallback mCallback;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param activity     请求权限的Activity
     * @param requestCode  请求码
     * @param permissions  权限名称列表
     * @param mCallback    回调结果
     */
    public void requestPermission(Activity activity, int requestCode, ArrayList<String> permissions, IPermissionRequestCallback mCallback) {
        Logger.log("Request Permission , " + activity + " , Code : " + requestCode + " , Permissions : " + permissions);

        //  手动传入权限列表
        requestPermission(activity, false, requestCode, permissions, mCallback);
    }

    /**
     * 按配置申请存储和手机状态权限
     *
     * @param activity    请求权限的Activity
     * @param requestCode 请求码
     * @param mCallback   回调
     */
    public void requestPermission(Activity activity, int requestCode, IPermissionRequestCallback mCallback) {
        Logger.log("Request Permission , " + activity + " , Code : " + requestCode);

        // If both meta-data switches are off, the list stays empty and the request ends with
        // onPermissions.
        ArrayList<String> permissions = new ArrayList<>();

        // 添加 AndroidManifest.xml permissionRequestExternalStorage 为 TRUE
        // 将会一起申请 READ_EXTERNAL_STORAGE 权限和 WRITE_EXTERNAL_STORAGE 权限
        boolean isRequestExternalStorage = PermissionConfigs.isRequestExternalStorage(activity);
        Logger.log("requestPermission --> isRequestExternalStorage : " + isRequestExternalStorage);
        if (isRequestExternalStorage) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 添加 AndroidManifest.xml permissionRequestPhoneStatus 为 TRUE
        // 将会一起申请 READ_PHONE_STATE 权限
        boolean isRequestReadPhoneState = PermissionConfigs.isRequestReadPhoneState(activity);
        Logger.log("requestPermission --> isRequestReadPhoneState : " + isRequestReadPhoneState);
        if (isRequestReadPhoneState) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        requestPermission(activity, false, requestCode, permissions, mCallback);
    }

    /**
     * 申请权限
     * 1. 检查是否跳过激活判断，否则按配置检查 App 是否已激活
     * 2. 遍历权限，调用系统判断是否已有权限
     * 3. Android SDK 为 M 及以上, 跳转透明 Activity 请求权限, 执行回调
     * 4. Android SDK 低于 M, 执行回调
     *
     * @param activity          请求权限的Activity
     * @param registerOperation 是否跳过激活判断
     * @param requestCode       请求码
     * @param permissions       权限名称列表
     * @param mCallback         回调
     */
    public void requestPermission(Activity activity, boolean registerOperation, int requestCode, ArrayList<String> permissions, IPermissionRequestCallback mCallback) {
        Logger.log("Request Permission , " + activity + " , isSkipActive : " + registerOperation + " , Code : " + requestCode + " , Permissions : " + permissions);

        // Stored before any branch because every path below, and PermissionRequestActivity later
        // on, reports through this field.
        this.mCallback = mCallback;

        boolean isRequestPermissionActive;
        // registerOperation skips only the activation check; the permissions are checked and asked
        // for as usual.
        if (!registerOperation) {
            // 默认为true，即需要检查 App 是否已激活
            isRequestPermissionActive = PermissionConfigs.isRequestPermissionActive(activity);
            Logger.log("requestPermission --> requestPermissionActive : " + isRequestPermissionActive);
            if (isRequestPermissionActive) {
                // 已激活则不再申请权限
                boolean hasActiveApp = CacheConfig.isAppActived(activity);
                Logger.log("requestPermission --> hasActiveApp : " + hasActiveApp);
                // PermissionRequestActivity marks the app active before it shows the system
                // dialog. So once a request has reached that dialog, later calls with the
                // activation check on return onPermissions here without checking any permission.
                if (hasActiveApp) {
                    this.mCallback.onPermissions();
                    return;
                }
            }
        }

        // Copied to an array because both the intent extra and the varargs checkPermission take
        // String[].
        String[] array = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            array[i] = permissions.get(i);
        }
        Logger.log("Request Permission : " + Arrays.toString(array));

        // The empty case must come first: checkPermission returns false for no permissions, so an
        // empty list would otherwise reach the launch branch.
        if (array.length == 0) {
            this.mCallback.onPermissions();
        } else if (checkPermission(activity, array)) {
            this.mCallback.onPermissionsAccess(requestCode);
        } else {
            // Level 23 is Android M, where runtime requests exist and which
            // PermissionRequestActivity requires. Below it the callback gets onPermissions without
            // anything being asked or checked.
            if (Build.VERSION.SDK_INT >= 23) {
                Intent intent = new Intent(activity, PermissionRequestActivity.class);
                // These extra keys must match the ones PermissionRequestActivity reads in
                // initData.
                intent.putExtra("permissions", array);
                intent.putExtra("requestCode", requestCode);
                activity.startActivity(intent);
                // Passing 0 for both animations starts the request page with no transition.
                activity.overridePendingTransition(0, 0);
            } else {
                this.mCallback.onPermissions();
            }
        }
    }

    /**
     * 检测权限
     *
     * @param context     context
     * @param permissions 权限名称(可以为多个)
     * @return 全部权限均已授予时返回 true
     */
    public boolean checkPermission(Context context, String... permissions) {
        Logger.log("Check Permission , " + Arrays.toString(permissions));

        // 系统内置方法检查权限
        for (String permission : permissions) {
            int checkPermission = PermissionChecker.checkSelfPermission(context, permission);
            if (checkPermission != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }

        // True only if every permission is granted and at least one was passed. For example, two
        // granted permissions give true, but an empty array gives false.
        return permissions.length > 0;
    }

    /**
     * Read by PermissionRequestActivity to report results for the request that launched it.
     */
    public IPermissionRequestCallback getCallback() {
        return this.mCallback;
    }

}
