/*
 * Defines the login-by-SMS contract: the presenter sends a code for a number, and the view needs
 * only the base view methods.
 */
package com.fenvatro.sdk.ui.phone.login;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PhoneLoginContract {

    interface Presenter extends IPBasePresenter {
        /**
         * The flag is carried through to the next screen so it knows whether to offer a way back
         * to phone auth.
         */
        void getSmsCode(String phoneNumber,boolean showBackToPhoneAuth);
    }

    interface View extends IPBaseView {

    }

}
