/*
 * Declares an empty view interface, extending IPBaseView, that the anchor red packet detail frame
 * implements.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.anchor;

import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * @ClassName LiveGainAnchorDetailContract
 * @Description 红包视图层接口类
 */
public interface LiveGainAnchorDetailContract {

    interface View extends IPBaseView {
    }

}
