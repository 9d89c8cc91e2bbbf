/*
 * Declares an empty view and presenter pair for the account logout dialog, adding nothing to the
 * base interfaces.
 */
package com.fenvatro.sdk.ui.account.logout;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AccountLogoutContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
