/*
 * Presenter for the account description dialog, with no behaviour beyond the base presenter built
 * from the activity and view.
 */
package com.fenvatro.sdk.ui.account.login.desc;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class AccountDescPresenter extends PBasePresneter<AccountDescContract.View> implements AccountDescContract.Presenter {
    public AccountDescPresenter(Activity activity, AccountDescContract.View view) {
        super(activity, view);
    }
}
