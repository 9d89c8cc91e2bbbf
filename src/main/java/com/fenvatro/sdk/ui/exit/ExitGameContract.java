/*
 * Groups the exit dialog's view and presenter types, neither of which adds anything to the shared
 * base interfaces.
 */
package com.fenvatro.sdk.ui.exit;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface ExitGameContract {

    interface View extends IPBaseView {



    }

    interface Presenter extends IPBasePresenter {



    }

}
