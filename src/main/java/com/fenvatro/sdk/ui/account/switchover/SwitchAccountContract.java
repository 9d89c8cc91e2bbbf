/*
 * Declares the switch-account contracts: an empty view interface and a presenter that must provide
 * switchAccount.
 */
package com.fenvatro.sdk.ui.account.switchover;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface SwitchAccountContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {
        void switchAccount();
    }
}
