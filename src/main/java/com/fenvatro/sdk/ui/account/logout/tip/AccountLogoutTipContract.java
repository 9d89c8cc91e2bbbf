/*
 * Declares the empty view and presenter contracts that pair the logout tip dialog with its
 * presenter.
 */
package com.fenvatro.sdk.ui.account.logout.tip;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AccountLogoutTipContract {
    interface View extends IPBaseView{

    }

    interface Presenter extends IPBasePresenter{

    }
}
