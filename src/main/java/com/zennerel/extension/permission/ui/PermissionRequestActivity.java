/*
 * Hosts the system permission dialog for PermissionManager. It reads the permission array and
 * request code from its intent, marks the app active through CacheConfig, and asks the system.
 * When the result arrives it reports through PermissionManager's stored callback, either success
 * or the list of denied permissions, and then closes itself without animation.
 */
package com.zennerel.extension.permission.ui;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.ui.base.activity.BaseActivity;
import com.zennerel.extension.permission.manager.PermissionManager;
import com.zennerel.extension.permission.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请页面
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class PermissionRequestActivity extends BaseActivity {

    private int requestPermissionCode;
    private String[] requestPermissions;

    @Override
    protected int initLayoutId() {
        return loadLayout("permission_activity_request");
    }

    @Override
    protected void initData() {
        requestPermissions = getIntent().getStringArrayExtra("permissions");
        // The fallback code is used only when the intent has no requestCode extra; the result
        // below is matched against whichever value is set here.
        requestPermissionCode = getIntent().getIntExtra("requestCode", 1010101010);

        Logger.log("Permission : " + Arrays.toString(requestPermissions));

        if (requestPermissions != null) {
            // Marking the app active before the dialog means later PermissionManager requests with
            // the activation check on return onPermissions without asking again, whatever the user
            // answers now.
            CacheConfig.activeApp(this);
            requestPermissions(requestPermissions, requestPermissionCode);
        } else {
            // With no permission array nothing is asked, and the caller gets onPermissions.
            PermissionManager.getInstance().getCallback().onPermissions();
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.log("onRequestPermissionsResult , " + requestCode + " , " + Arrays.toString(permissions));

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are ignored, and the page stays open.
        if (requestCode == requestPermissionCode) {
            if (PermissionManager.getInstance().checkPermission(this, requestPermissions)) {
                PermissionManager.getInstance().getCallback().onPermissionsAccess(requestPermissionCode);
            } else {
                // Collects only the denied permissions. For example, if storage read is granted
                // and phone state is refused, the list holds only the phone state permission.
                List<String> permissions1 = new ArrayList<>();

                for (String permission1 : requestPermissions) {
                    boolean checkPermission = PermissionManager.getInstance().checkPermission(this, permission1);

                    if (!checkPermission) {
                        permissions1.add(permission1);
                    }
                }
                PermissionManager.getInstance().getCallback().onPermissionsRefused(requestCode, permissions1);
            }

            // Reached for both outcomes, so the page closes after every matching result.
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
