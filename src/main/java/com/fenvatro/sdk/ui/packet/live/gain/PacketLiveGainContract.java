/*
 * Defines the claim flow. The presenter's receivePacket starts a claim, and the view answers with
 * either showGainEmpty or showAnchorGainDetails, depending on what the server returns.
 */
package com.fenvatro.sdk.ui.packet.live.gain;

import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketLiveGainContract {
    interface View extends IPBaseView {
        void showGainEmpty();

        void showAnchorGainDetails();
    }

    interface Presenter extends IPBasePresenter {
        void receivePacket(LiveRedPacketModel mLiveRedPacket);
    }
}
