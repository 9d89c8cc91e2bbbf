/*
 * Declares the view and presenter contracts for the red-packet real-name confirmation dialog;
 * neither adds members to its base interface.
 */
package com.fenvatro.sdk.ui.realname.redPacket.confirm;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RealNameConfirmContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
