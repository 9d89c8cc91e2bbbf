/*
 * Declares the loading dialog's view and presenter pair, with no members beyond the base
 * interfaces.
 */
package com.cynovia.base.ui.loading;

import com.cynovia.base.interfaces.base.IBasePresenter;
import com.cynovia.base.interfaces.base.IBaseView;

public interface LoadingContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
