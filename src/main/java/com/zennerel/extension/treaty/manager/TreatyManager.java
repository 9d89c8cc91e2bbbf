/*
 * Keeps one process-wide manager that owns at most one treaty dialog at a time and forwards
 * Activity lifecycle and result events to it. getInstance uses double-checked locking on a
 * volatile field, so concurrent first calls still create a single instance. The host must call
 * onActivityDestroy to release the dialog.
 */
package com.zennerel.extension.treaty.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zennerel.extension.treaty.models.TreatyType;
import com.zennerel.extension.treaty.ui.TreatyDialog;

/**
 * 协议管理器
 */
public class TreatyManager {
    private static volatile TreatyManager instance = null;

    private TreatyDialog mTreatyDialog;

    private TreatyManager() {
    }

    public static TreatyManager getInstance() {
        if (instance == null) {
            synchronized (TreatyManager.class) {
                if (instance == null) {
                    instance = new TreatyManager();
                }
            }
        }
        return instance;
    }

    public void showTreaty(final Activity activity, final TreatyType type) {
        // Dialog work runs on the activity's UI thread. A dialog that is still showing is
        // dismissed before the new one replaces it.
        activity.runOnUiThread(() -> {
            if (mTreatyDialog != null && mTreatyDialog.isShowing()) {
                mTreatyDialog.dismiss();
            }
            mTreatyDialog = new TreatyDialog(activity, type);
            mTreatyDialog.show();
        });
    }

    public static String getTreatyUrl(Context context, TreatyType type) {
        return TreatyConfigs.getTreatyUrl(context, type);
    }

    /**
     * mTreatyDialog keeps pointing at the last dialog even after it is dismissed, so lifecycle
     * calls keep reaching it until onActivityDestroy clears it.
     */
    public void onActivityResume() {
        if (mTreatyDialog != null) {
            mTreatyDialog.onActivityResume();
        }
    }

    public void onActivityPause() {
        if (mTreatyDialog != null) {
            mTreatyDialog.onActivityPause();
        }
    }

    public void onActivityDestroy() {
        if (mTreatyDialog != null) {
            mTreatyDialog.onActivityDestroy();
            mTreatyDialog = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTreatyDialog != null) {
            mTreatyDialog.onActivityResult(requestCode, resultCode, data);
        }
    }
}
