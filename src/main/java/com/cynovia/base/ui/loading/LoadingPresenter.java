/*
 * Dismisses the loading view once on detach, then drops the reference so repeated calls do
 * nothing.
 */
package com.cynovia.base.ui.loading;

public class LoadingPresenter implements LoadingContract.Presenter {

    private LoadingContract.View mView;

    public LoadingPresenter(LoadingContract.View mView) {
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
