/*
 * Empty view and presenter contracts that tie the detail dialog to its presenter through the
 * shared base interfaces.
 */
package com.fenvatro.sdk.ui.packet.detail;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * Neither nested interface adds methods, so the view and presenter talk to each other only through
 * what the base interfaces already declare.
 */
public interface PacketDetailContract {

    interface View extends IPBaseView {}

    interface Presenter extends IPBasePresenter {}
}
