/*
 * Activity base for presenter screens that adds a toast helper run through runOnUiThread and empty
 * loading and click hooks for subclasses to override.
 */
package com.zennerel.sdk.ui.base;

import android.view.View;

import com.zennerel.extension.common.interfaces.IBasePresenter;
import com.zennerel.extension.common.ui.base.activity.BasePresenterActivity;

public abstract class MergePresenterActivity<T extends IBasePresenter> extends BasePresenterActivity<T> {

    public void toastMessage(String message){
        runOnUiThread(() -> showToast(message));
    }

    public void showLoading(String msg) {

    }

    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }
}
