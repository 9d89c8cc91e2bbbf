/*
 * Declares the view and presenter pair for the hide-float confirmation dialog; neither adds
 * members to its base interface.
 */
package com.cynovia.base.ui.float_view.hide_float_area;

import com.cynovia.base.interfaces.base.IBasePresenter;
import com.cynovia.base.interfaces.base.IBaseView;

public interface HideFloatAreaContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
