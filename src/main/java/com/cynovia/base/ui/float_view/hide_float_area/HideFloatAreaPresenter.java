/*
 * Dismisses the bound view on detach and then nulls the reference, so any later onDetached call
 * does nothing.
 */
package com.cynovia.base.ui.float_view.hide_float_area;

public class HideFloatAreaPresenter implements HideFloatAreaContract.Presenter {

    private HideFloatAreaContract.View mView;

    public HideFloatAreaPresenter(HideFloatAreaContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onDetached() {
        if (mView != null) {
            mView.dismiss();
            mView = null;
        }
    }
}
