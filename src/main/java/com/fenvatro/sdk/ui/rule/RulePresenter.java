/*
 * Presenter for the rules dialog; it passes the activity and view to the base presenter and adds
 * nothing.
 */
package com.fenvatro.sdk.ui.rule;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class RulePresenter extends PBasePresneter<RuleContract.View> implements RuleContract.Presenter {

    public RulePresenter(Activity context, RuleContract.View view) {
        super(context, view);
    }
}
