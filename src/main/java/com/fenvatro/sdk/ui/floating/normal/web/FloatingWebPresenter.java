/*
 * Presenter for the floating web dialog; it adds no behaviour and only passes the activity and the
 * view to the base presenter.
 */
package com.fenvatro.sdk.ui.floating.normal.web;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class FloatingWebPresenter extends PBasePresneter<FloatingWebContract.View> implements FloatingWebContract.Presenter {

    public FloatingWebPresenter(Activity activity, FloatingWebContract.View mView) {
        super(activity, mView);
    }


}
