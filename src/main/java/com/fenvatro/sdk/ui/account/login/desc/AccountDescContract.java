/*
 * Declares an empty view and presenter pair for the account description dialog, adding nothing to
 * the base interfaces.
 */
package com.fenvatro.sdk.ui.account.login.desc;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AccountDescContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
