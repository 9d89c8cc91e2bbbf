/*
 * Pairs an empty view interface and an empty presenter interface for the not-reach-target dialog,
 * adding nothing to their base interfaces.
 */
package com.fenvatro.sdk.ui.packet.exchange.notReachTarget;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketExchangeNotReachTargetContract {
    interface View extends IPBaseView {
    }
    interface Presenter extends IPBasePresenter {
    }
}
