/*
 * Declares the opening-screen contract: the presenter parses an extension string, and the view
 * shows the amount taken from it.
 */
package com.fenvatro.sdk.ui.opening;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface OpeningContract {
    interface Presenter extends IPBasePresenter {

        /**
         * 解析extension
         *
         * @param extension
         */
        void initExtension(String extension);

    }

    interface View extends IPBaseView {

        /**
         * 展示金额
         *
         * @param amount
         */
        void showAmount(String amount);

    }
}
