/*
 * Presenter for the real-name confirmation dialog; it only passes the activity and view to the
 * base presenter.
 */
package com.fenvatro.sdk.ui.realname.redPacket.confirm;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class RealNameConfirmPresenter extends PBasePresneter<RealNameConfirmContract.View> implements RealNameConfirmContract.Presenter {

    public RealNameConfirmPresenter(Activity context, RealNameConfirmContract.View view) {
        super(context, view);
    }
}
