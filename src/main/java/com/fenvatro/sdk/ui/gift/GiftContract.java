/*
 * Declares the gift-code screen's contract: the presenter copies a given code string, and the view
 * adds nothing to IPBaseView.
 */
package com.fenvatro.sdk.ui.gift;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface GiftContract {
    interface Presenter extends IPBasePresenter {

        /**
         * 复制礼包码
         *
         * @param codeContent
         */
        void copyGiftCode(String codeContent);

    }

    interface View extends IPBaseView {

    }

}
