/*
 * Pairs the view and presenter interfaces of the game screen. GameActivity implements View and
 * forwards each showXPage to the matching presenter operation, while bridge events reach the
 * presenter through showPay, operationSubmitRoleInfo, logout and showExit.
 */
package com.cynovia.game.merge.ui.game;

import android.app.Activity;

import com.cynovia.base.interfaces.base.IBasePresenter;
import com.cynovia.base.interfaces.base.IBaseView;
import com.cynovia.base.models.account.UserAccount;

public interface GameContract {
    interface View extends IBaseView {
        void showHealthPage();
        void showSplashPage();
        void showLoadingPage();
        void showLoginPage();
        void showGamePage(UserAccount account);
        /**
         * GameActivity ignores values outside 1 to 100 and any value while the bar is hidden.
         */
        void updateLoadingProgress(int progress);

        void hideLoginBtn();
        void showLoginBtn();
    }

    interface Presenter extends IBasePresenter {
        void init(Activity activity);

        void operationHealth(Activity activity);
        void operationSplash(Activity activity);
        void operationLoading(Activity activity);

        void showLogin(Activity activity);
        void logout();
        void showExit(Activity activity);

        void showPay(Activity activity, String data);
        void operationSubmitRoleInfo(Activity activity, String data);
    }
}
