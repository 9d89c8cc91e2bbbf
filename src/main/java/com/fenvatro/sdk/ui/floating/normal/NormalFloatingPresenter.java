/*
 * Presenter for the floating menu that only forwards the activity and view to the shared base
 * presenter; the dialog also hands it to the recycler adapter.
 */
package com.fenvatro.sdk.ui.floating.normal;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class NormalFloatingPresenter extends PBasePresneter<NormalFloatingContract.View> implements NormalFloatingContract.Presenter {

    public NormalFloatingPresenter(Activity activity, NormalFloatingContract.View view) {
        super(activity, view);
    }

}
