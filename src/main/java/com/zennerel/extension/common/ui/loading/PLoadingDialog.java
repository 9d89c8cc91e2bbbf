/*
 * Gives LoadingDialog a name for the P series screens, passing the activity and message to its
 * constructor unchanged.
 */
package com.zennerel.extension.common.ui.loading;

import android.app.Activity;

import com.zennerel.extension.common.ui.LoadingDialog;

/**
 * P 系列界面使用的加载框，与 {@link LoadingDialog} 相同
 */
public class PLoadingDialog extends LoadingDialog {

    public PLoadingDialog(Activity mActivity, String message) {
        super(mActivity, message);
    }
}
