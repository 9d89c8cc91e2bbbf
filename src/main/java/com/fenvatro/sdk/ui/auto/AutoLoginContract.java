/*
 * Pairs a view that starts loading for a stored account and can show a login dialog, with a
 * presenter that fetches the account, starts auto login and switches login.
 */
package com.fenvatro.sdk.ui.auto;

import com.fenvatro.sdk.models.account.LocalAccount;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AutoLoginContract {
    interface View extends IPBaseView {
        void startLoading(LocalAccount account);
        void showLoginDialog(String account, String password, String message);
    }

    interface Presenter extends IPBasePresenter {
        void getLoginAccount();

        void startAutoLogin();

        void switchLogin();
    }
}
