/*
 * Ties the anchor binding tip view to the base presenter with its activity; it adds no behavior of
 * its own.
 */
package com.fenvatro.sdk.ui.anchor.tip;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class AnchorBindingTipPresenter extends PBasePresneter<AnchorBindingTipContract.View> implements AnchorBindingTipContract.Presenter {
    public AnchorBindingTipPresenter(Activity activity, AnchorBindingTipContract.View view) {
        super(activity, view);
    }
}
