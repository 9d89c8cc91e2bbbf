/*
 * Pairs an empty view interface and an empty presenter interface for the floating web page, tying
 * the dialog and its presenter to the shared base contracts.
 */
package com.fenvatro.sdk.ui.floating.normal.web;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface FloatingWebContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
