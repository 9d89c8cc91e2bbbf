/*
 * Presenter for the account logout dialog, with no behaviour beyond the base presenter built from
 * the activity and view.
 */
package com.fenvatro.sdk.ui.account.logout;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class AccountLogoutPresenter extends PBasePresneter<AccountLogoutContract.View> implements AccountLogoutContract.Presenter {
    public AccountLogoutPresenter(Activity activity, AccountLogoutContract.View view) {
        super(activity, view);
    }
}
