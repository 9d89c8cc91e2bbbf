/*
 * Dialog base for presenter dialogs, mirroring the activity base: four constructors pass the
 * activity, dialog type and style name through to the parent, and toast, loading and click hooks
 * are added on top.
 */
package com.zennerel.sdk.ui.base;

import android.app.Activity;
import android.view.View;

import com.zennerel.extension.common.interfaces.IBasePresenter;
import com.zennerel.extension.common.models.DialogType;
import com.zennerel.extension.common.ui.base.dialog.BasePresenterDialog;

public abstract class MergePresenterDialog<T extends IBasePresenter> extends BasePresenterDialog<T> {

    public MergePresenterDialog(Activity activity) {
        super(activity);
    }

    public MergePresenterDialog(Activity activity, String styleName) {
        super(activity, styleName);
    }

    public MergePresenterDialog(Activity activity, DialogType dialogType) {
        super(activity, dialogType);
    }

    public MergePresenterDialog(Activity activity, DialogType dialogType, String styleName) {
        super(activity, dialogType, styleName);
    }

    public void toastMessage(String message){
        runOnUiThread(() -> showToast(message));
    }

    /**
     * The loading hooks do nothing here; subclasses override them when they need an indicator.
     */
    public void showLoading(String msg) {

    }

    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }
}
