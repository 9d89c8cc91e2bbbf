/*
 * Pairs the not-qualified tip dialog's view and presenter types, both empty extensions of the
 * shared base interfaces.
 */
package com.fenvatro.sdk.ui.packet.login.tip.notQualified;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketLoginNotQualifiedContract {

    interface View extends IPBaseView {
    }

    interface Presenter extends IPBasePresenter {
    }

}
