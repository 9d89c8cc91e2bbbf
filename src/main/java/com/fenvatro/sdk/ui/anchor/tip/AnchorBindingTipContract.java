/*
 * Declares the anchor binding tip view and presenter; neither adds methods beyond its base
 * interface.
 */
package com.fenvatro.sdk.ui.anchor.tip;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AnchorBindingTipContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
