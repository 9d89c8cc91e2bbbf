/*
 * Base presenter holding the activity and view passed at construction; when detached it asks the
 * view to dismiss itself.
 */
package com.zennerel.extension.common.ui.base.p;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public abstract class PBasePresneter<P extends IPBaseView> implements IPBasePresenter {
    /** Activity 对象 */
    protected final Activity mActivity;

    /** View 对象 */
    protected final P mView;

    public PBasePresneter(Activity mActivity, P mView) {
        this.mActivity = mActivity;
        this.mView = mView;
    }

    /** 隐藏界面 */
    @Override
    public void onDetached() {
        // A null view makes onDetached do nothing.
        if (mView != null) {
            // 隐藏界面
            mView.dismiss();
        }
    }
}
