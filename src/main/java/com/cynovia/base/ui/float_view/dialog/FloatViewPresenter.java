/*
 * Holds the view only until the first onDetached call, which dismisses it and drops the reference,
 * so repeat calls do nothing.
 */
package com.cynovia.base.ui.float_view.dialog;

/**
 * 悬浮窗的UI逻辑Presenter
 */
public class FloatViewPresenter implements FloatViewContract.Presenter {
    private FloatViewContract.View mView;

    public FloatViewPresenter(FloatViewContract.View view) {
        this.mView = view;
    }

    @Override
    public void onDetached() {
        if (mView != null) {
            mView.dismiss();
            mView = null;
        }
    }

}
