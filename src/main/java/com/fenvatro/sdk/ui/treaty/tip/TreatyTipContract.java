/*
 * Pairs a view that shows styled agreement text with a presenter that builds it; the dialog calls
 * loadContent, and the presenter answers through setContentText.
 */
package com.fenvatro.sdk.ui.treaty.tip;

import android.text.SpannableStringBuilder;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface TreatyTipContract {
    interface View extends IPBaseView {
        void setContentText(SpannableStringBuilder spannableStringBuilder);

    }

    interface Presenter extends IPBasePresenter {
        /**
         * 加载内容
         */
        void loadContent();

    }
}
