/*
 * Passes back the AnchorReward the user picked.
 */
package com.fenvatro.sdk.interfaces.callback.anchor;

import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;

/**
 * 主播红包类型选择回调
 */
public interface IRewardClickCallback {

    void click(AnchorReward reward);

}
