/*
 * Defines how the contact dialog and its presenter talk: the presenter's loadData decides which
 * contact channels exist and calls the view's matching show method for each one.
 */
package com.fenvatro.sdk.ui.services.contact;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface ContactUsContract {
    interface View extends IPBaseView {

        void showWebSite(String website);

        void showHotLine(String hotLine);

        void ShowOnlineService();
    }

    interface Presenter extends IPBasePresenter{

        void loadData();

    }
}
