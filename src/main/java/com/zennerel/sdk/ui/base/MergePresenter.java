/*
 * Base presenter that keeps the host activity and its view; onDetached dismisses the view when one
 * was given, which is how the shown dialogs close themselves.
 */
package com.zennerel.sdk.ui.base;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.IBasePresenter;
import com.zennerel.sdk.interfaces.ui.IMergeView;

public abstract class MergePresenter<T extends IMergeView> implements IBasePresenter {

    protected final Activity mActivity;
    protected final T mView;

    public MergePresenter(Activity activity, T view) {
        mActivity = activity;
        mView = view;
    }

    @Override
    public void onDetached() {
        if (mView != null) {
            mView.dismiss();
        }
    }
}
