/*
 * Declares the MVP contract for the one-tap phone login screen: a presenter that starts it and a
 * view with no extra methods.
 */
package com.fenvatro.sdk.ui.phone.auth;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PhoneAuthContract {

    interface Presenter extends IPBasePresenter {

        void showPhoneAuthLogin();
    }

    interface View extends IPBaseView {

    }
}
