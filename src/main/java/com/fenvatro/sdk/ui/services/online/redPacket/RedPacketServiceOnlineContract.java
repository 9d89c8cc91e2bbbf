/*
 * Names the view and presenter types for the red-packet online-service screen; neither adds
 * members to its base interface.
 */
package com.fenvatro.sdk.ui.services.online.redPacket;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RedPacketServiceOnlineContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
