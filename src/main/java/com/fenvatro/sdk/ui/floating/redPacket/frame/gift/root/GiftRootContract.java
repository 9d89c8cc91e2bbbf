/*
 * Callback through which a gift list view receives one gift so it can show its code.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.gift.root;

import com.fenvatro.sdk.models.GiftInfo;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface GiftRootContract {
    interface View extends IPBaseView {
        void showGiftCode(GiftInfo giftInfo);
    }

}
