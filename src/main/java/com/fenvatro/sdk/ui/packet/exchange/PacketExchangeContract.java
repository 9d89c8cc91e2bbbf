/*
 * Contract between the exchange dialog and its presenter. The view switches between reward tabs by
 * number and reacts when an exchange succeeds. The presenter carries out an exchange for a reward
 * type and amount.
 */
package com.fenvatro.sdk.ui.packet.exchange;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketExchangeContract {

    interface View extends IPBaseView{

        /**
         * The type is the tab index that PacketExchangeDialog uses, from 0 to 4.
         */
        void showView(int type);

        void exchangeSuccess();
    }

    interface Presenter extends IPBasePresenter{

        /**
         * The amount is the selected quota text as it was shown in the grid; it may be null when
         * no quota was listed.
         */
        void exchange(Activity activity, int rewardType, String amount);
    }
}
