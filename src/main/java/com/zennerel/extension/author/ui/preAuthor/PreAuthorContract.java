/*
 * Contract between the start-up screen and its presenter. The Presenter methods are the steps of
 * the launch sequence, and the View methods open the screens and the dialog those steps lead to,
 * or close the dialog.
 */
package com.zennerel.extension.author.ui.preAuthor;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PreAuthorContract {

    interface Presenter extends IPBasePresenter {

        void init();

        void grantedPreAuthor();

        void finishChannelPng();

        void finishChannelActivity();

        void requestPermission();
    }

    interface View extends IPBaseView {

        void showChannelSplashPng();

        void showChannelSplashActivity();

        void showPreAuthorization();

        void showGame();

        void closeAllDialog();

    }

}
