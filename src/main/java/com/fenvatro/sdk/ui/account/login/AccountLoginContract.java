/*
 * Pairs the password login view and presenter. The presenter reads a cached account or submits a
 * login, and the view receives the field values.
 */
package com.fenvatro.sdk.ui.account.login;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AccountLoginContract {
    interface View extends IPBaseView {
        void setAccountPass(String account, String password);
    }

    interface Presenter extends IPBasePresenter {
        void loadCacheAccount();

        void login(String account, String password);
    }
}
