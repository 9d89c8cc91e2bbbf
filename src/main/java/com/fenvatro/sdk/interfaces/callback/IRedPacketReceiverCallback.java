/*
 * Reports a click on a red packet, with its list position and data.
 */
package com.fenvatro.sdk.interfaces.callback;

import com.fenvatro.sdk.models.redPacket.RedPacketInfo;

/**
 * 领取红包点击回调
 */
public interface IRedPacketReceiverCallback {

    void receiverRedPacket(int position, RedPacketInfo info);

}
