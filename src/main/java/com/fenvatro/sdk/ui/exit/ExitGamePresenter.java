/*
 * Presenter for the exit dialog that only passes the activity and view to the shared base
 * presenter.
 */
package com.fenvatro.sdk.ui.exit;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class ExitGamePresenter extends PBasePresneter<ExitGameContract.View> implements ExitGameContract.Presenter {

    public ExitGamePresenter(Activity activity, ExitGameContract.View view) {
        super(activity, view);
    }

}
