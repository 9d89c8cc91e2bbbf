/*
 * Declares the empty-result dialog's view and presenter. The presenter extends IBasePresenter and
 * adds no methods.
 */
package com.fenvatro.sdk.ui.packet.live.empty;

import com.zennerel.extension.common.interfaces.IBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketLiveGainEmptyContract {
    interface View extends IPBaseView {
    }
    interface Presenter extends IBasePresenter {
    }
}
