/*
 * Presenter for the treaty dialog. It adds no behaviour of its own and only passes the activity
 * and view to its base class.
 */
package com.zennerel.extension.treaty.ui;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class TreatyPresenter extends PBasePresneter<TreatyContract.View> implements TreatyContract.Presenter {

    public TreatyPresenter(Activity activity, TreatyContract.View view) {
        super(activity, view);
    }

}
