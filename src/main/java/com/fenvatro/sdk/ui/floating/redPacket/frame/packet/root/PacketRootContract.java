/*
 * Declares the view callbacks for the red packet list: reveal the activity views, switch the
 * packet category, and report a successful normal or carve packet claim at a list position.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet.root;

import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketRootContract {
    interface View extends IPBaseView {

        void showRedPacketView();

        void showDataListView(int dataTypeIndex);

        void receiveRedPacketSuccess(int position, RedPacketInfo redPacketInfo);

        void receiveCarveRedPacketSuccess(int position, RedPacketInfo redPacketInfo);

    }
}
