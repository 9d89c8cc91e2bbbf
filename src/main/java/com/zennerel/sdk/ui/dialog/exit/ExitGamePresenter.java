/*
 * Presenter for the exit dialog that adds nothing to MergePresenter, so detaching it just
 * dismisses the dialog.
 */
package com.zennerel.sdk.ui.dialog.exit;

import android.app.Activity;

import com.zennerel.sdk.ui.base.MergePresenter;

public class ExitGamePresenter extends MergePresenter<ExitGameContract.View> implements ExitGameContract.Presenter {

    public ExitGamePresenter(Activity activity, ExitGameContract.View view) {
        super(activity, view);
    }
}
