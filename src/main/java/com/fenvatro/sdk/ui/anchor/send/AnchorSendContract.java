/*
 * Defines the view and presenter for sending an anchor reward. The presenter computes amounts and
 * sends rewards, and the view offers update calls for the layout, gear list, amount and count,
 * plus dismissWindows for closing.
 */
package com.fenvatro.sdk.ui.anchor.send;

import android.app.Activity;

import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AnchorSendContract {

    interface View extends IPBaseView {

        /**
         * Receives the whole AnchorReward to refresh the layout from.
         */
        void updateLayout(AnchorReward anchorReward);

        void updateGearAmountList();

        /**
         * Amount and count arrive as strings, ready for display.
         */
        void updateRewardAmount(String rewardAmount);

        void updateRewardCount(String rewardCount);

        void dismissWindows();

    }

    interface Presenter extends IPBasePresenter {

        /**
         * Takes a position index along with the reward; updateRewardAmount and updateRewardCount
         * are the view calls this contract offers for the computed values.
         */
        void countRewardAmount(int position, AnchorReward anchorReward);

        /**
         * 普通输入
         */
        void sendReward(Activity activity, String rewardAmount, String rewardCount, AnchorReward anchorReward);

        /**
         * 奖励设置档位
         */
        void sendReward(Activity activity, String rewardAmount, String rewardCount, AnchorReward anchorReward, AnchorRewardGear gearAmount);

    }
}
