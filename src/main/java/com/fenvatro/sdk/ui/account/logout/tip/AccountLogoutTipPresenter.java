/*
 * Presenter for the logout tip dialog; it adds nothing to the base presenter and only passes the
 * activity and view up to it.
 */
package com.fenvatro.sdk.ui.account.logout.tip;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class AccountLogoutTipPresenter extends PBasePresneter<AccountLogoutTipContract.View>
        implements AccountLogoutTipContract.Presenter {

    public AccountLogoutTipPresenter(Activity mActivity, AccountLogoutTipContract.View mBaseView) {
        super(mActivity, mBaseView);
    }
}
