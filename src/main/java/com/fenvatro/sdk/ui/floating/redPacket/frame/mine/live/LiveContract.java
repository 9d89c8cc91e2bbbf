/*
 * Callbacks for the live red packet page: a loaded packet list, an empty state with a message, and
 * the anchor gain detail for one packet.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live;

import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

import java.util.List;

public interface LiveContract {
    interface View extends IPBaseView {
        void showLiveRePacketList(List<LiveRedPacketModel> liveRedPacketModels);

        void showEmptyData(String message);

        void showLiveAnchorDetail(LiveAnchorGainDetailModel liveAnchorGainDetailModel);
    }

}
