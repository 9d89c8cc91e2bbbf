/*
 * Declares the contract between the red packet floating dialog and its presenter. The view only
 * switches between child screens by index. The presenter loads data and acts on it for each
 * screen, taking the frame that asked so that results can be delivered back to that frame.
 */
package com.fenvatro.sdk.ui.floating.redPacket;

import com.fenvatro.sdk.models.GiftInfo;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.fenvatro.sdk.ui.floating.redPacket.frame.gift.GiftFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.gift.root.GiftRootFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.user.LiveGainUserDetailFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.root.MineRootFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.root.PacketRootFrame;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RedPacketFloatingContract {

    interface View extends IPBaseView {

        /**
         * viewId selects a child screen; RedPacketFloatingDialog maps 0, 1 and 2 to the mine, red
         * packet and gift frames.
         */
        void showChildView(int viewId);

    }

    interface Presenter extends IPBasePresenter {

        /**
         * Each request names the frame that will receive its result, so one presenter can serve
         * every tab.
         */
        void getMineInfo(MineRootFrame mineRootFrame);

        void getRegBagList(PacketFrame packetFrame);

        void receiveRedPacket(PacketRootFrame packetRootFrame, int current, RedPacketInfo redPacketInfo);

        void getGiftList(GiftFrame giftFrame, int current);

        void getGiftCode(GiftRootFrame giftRootFrame, GiftInfo giftInfo);

        void getLiveRedPacketList(LiveFrame liveFrame);

        void getAnchorGainDetail(LiveFrame liveFrame, LiveRedPacketModel liveRedPacketModel);

        /**
         * Takes the same arguments as receiveRedPacket, so both kinds of packet report back to a
         * PacketRootFrame.
         */
        void receiveCarveRedPacket(PacketRootFrame packetRootFrame, int current, RedPacketInfo redPacketInfo);

        /**
         * page and pageSize are handed to the presenter for a paged request of the gain detail
         * list.
         */
        void getLiveRedPacketGainDetail(LiveGainUserDetailFrame liveGainUserDetailFrame, int page, int pageSize);
    }
}
