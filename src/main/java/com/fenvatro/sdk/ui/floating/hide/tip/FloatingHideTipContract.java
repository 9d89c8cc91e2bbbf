/*
 * Defines the hide-confirmation dialog's view and presenter; the presenter adds one call that
 * takes the checkbox state and hides the floating view.
 */
package com.fenvatro.sdk.ui.floating.hide.tip;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface FloatingHideTipContract {

    interface View extends IPBaseView {



    }

    interface Presenter extends IPBasePresenter {

        void hideFloatingView(boolean noPromptState);

    }

}
