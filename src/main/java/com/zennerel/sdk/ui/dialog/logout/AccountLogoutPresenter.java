/*
 * Presenter for the logout dialog with no behaviour of its own; the dialog does not route its
 * closing through it.
 */
package com.zennerel.sdk.ui.dialog.logout;

import android.app.Activity;

import com.zennerel.sdk.ui.base.MergePresenter;

public class AccountLogoutPresenter extends MergePresenter<AccountLogoutContract.View> implements AccountLogoutContract.Presenter {

    public AccountLogoutPresenter(Activity activity, AccountLogoutContract.View view) {
        super(activity, view);
    }
}
