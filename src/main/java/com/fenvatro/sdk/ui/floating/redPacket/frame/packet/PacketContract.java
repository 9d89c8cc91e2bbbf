/*
 * Declares the view side of the red packet panel: one host view that swaps between an empty page,
 * a limit page, the main packet page and two anchor packet pages, plus a setter that stores the
 * config and six packet lists the main and limit pages are later built from.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet;

import com.fenvatro.sdk.models.redPacket.RedPacketConfig;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorPacketModel;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

import java.util.List;

public interface PacketContract {


    interface View extends IPBaseView {



        void showEmptyFrame();

        void showPacketLimitFrame();

        void setRedPacketData(RedPacketConfig mRedPacketConfig, List<RedPacketInfo> noviceList, List<RedPacketInfo> levelList, List<RedPacketInfo> rechargeList, List<RedPacketInfo> lightingList, List<RedPacketInfo> carveList, List<RedPacketInfo> loginList);

        void showRedPacket();

        void showAnchorPacket(AnchorPacketModel mAnchorPacket);

        void showAnchorPacketGainDetial(AnchorPacketModel mAnchorPacket);
    }

}
