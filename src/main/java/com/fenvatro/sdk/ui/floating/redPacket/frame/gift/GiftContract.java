/*
 * Gift page view callbacks: show a list of gifts with its page count, or show an empty state.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.gift;

import com.fenvatro.sdk.models.GiftInfo;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

import java.util.List;

public interface GiftContract {
    interface View extends IPBaseView {
        void showGift(List<GiftInfo> giftInfo, int maxPage);

        void showEmptyFrame();

    }
}
