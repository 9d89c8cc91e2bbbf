/*
 * Declares the floating menu dialog's view and presenter types, neither of which adds anything to
 * the shared base interfaces.
 */
package com.fenvatro.sdk.ui.floating.normal;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface NormalFloatingContract {

    interface View extends IPBaseView{

    }

    interface Presenter extends IPBasePresenter {

    }

}
