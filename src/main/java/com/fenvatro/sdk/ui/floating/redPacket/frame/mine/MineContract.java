/*
 * Callbacks for the mine tab that switch its content between the overview, the live red packet
 * page, and the user or anchor gain detail pages, each carrying the configs that page needs.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine;

import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface MineContract {
    interface View extends IPBaseView {
        void showMine();

        void showLive(MineConfig mineConfig, AnchorConfig anchorConfig);

        void showLiveUserGainDetail(MineConfig mineConfig, AnchorConfig anchorConfig);

        void showLiveAnchorGainDetail(LiveAnchorGainDetailModel liveAnchorGainDetailModel, MineConfig mineConfig, AnchorConfig anchorConfig);
    }
}
