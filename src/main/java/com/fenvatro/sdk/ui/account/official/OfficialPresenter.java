/*
 * Presenter for the official account dialog; it has no logic of its own beyond passing the
 * activity and view to the base.
 */
package com.fenvatro.sdk.ui.account.official;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class OfficialPresenter extends PBasePresneter<OfficialContract.View>
    implements OfficialContract.Presenter{

    public OfficialPresenter(Activity mActivity, OfficialContract.View mBaseView) {
        super(mActivity, mBaseView);
    }
}
