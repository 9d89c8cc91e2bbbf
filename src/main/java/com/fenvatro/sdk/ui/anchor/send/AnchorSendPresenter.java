/*
 * Sends an anchor reward for the current login account and works out the amount shown before
 * sending. Each send shows loading, calls ApiManager with the account's user name, and hides
 * loading in both outcomes. It then, on the UI thread, shows a toast and calls onDetached; only
 * success also posts the "refreshMineData" event first. countRewardAmount checks the packet count
 * against 1 and the reward's max number. It then picks how many lucky packets to take from that
 * count and shows the basic amount plus the ratio-scaled lucky amount.
 */
package com.fenvatro.sdk.ui.anchor.send;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class AnchorSendPresenter extends PBasePresneter<AnchorSendContract.View> implements AnchorSendContract.Presenter {
    public AnchorSendPresenter(Activity activity, AnchorSendContract.View view) {
        super(activity, view);
    }

    @Override
    public void sendReward(Activity activity, String tagUrl, String tagId, AnchorReward anchorReward) {
        mView.showLoading("正在发放");
        ApiManager.getInstance().sendReward(
                ChannelManager.getInstance().getCurrentLoginAccount().getUserName(),
                tagUrl,
                tagId,
                anchorReward,
                null,
                new IApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // hideLoading runs on the callback's own thread, before the block posted
                        // to the UI thread.
                        mView.hideLoading();
                        activity.runOnUiThread(() -> {
                            // The refresh event is posted before detaching, so listeners get it
                            // whatever onDetached tears down.
                            HgEventBus.get().with("refreshMineData").post(null);
                            mView.toastMessage("发放成功");
                            // Both outcomes end with onDetached, so one request closes out this
                            // presenter whether it succeeds or fails.
                            onDetached();
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideLoading();
                        activity.runOnUiThread(() -> {
                            mView.toastMessage(msg);
                            onDetached();
                        });
                    }
                });
    }

    @Override
    public void sendReward(Activity activity, String tagUrl, String tagId, AnchorReward anchorReward, AnchorRewardGear anchorRewardGear) {
        mView.showLoading("正在发放");
        ApiManager.getInstance().sendReward(
                ChannelManager.getInstance().getCurrentLoginAccount().getUserName(),
                tagUrl,
                tagId,
                anchorReward,
                anchorRewardGear,
                new IApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        mView.hideLoading();
                        activity.runOnUiThread(() -> {
                            HgEventBus.get().with("refreshMineData").post(null);
                            mView.toastMessage("发放成功");
                            onDetached();
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideLoading();
                        activity.runOnUiThread(() -> {
                            mView.toastMessage(msg);
                            onDetached();
                        });
                    }
                });
    }

    @Override
    public void countRewardAmount(int inputRedNumber, AnchorReward anchorReward) {
        // Zero or negative counts clear the shown amount and stop before any math.
        if (inputRedNumber <= 0) {
            mView.updateRewardCount("");
            mView.toastMessage("红包个数输入值最小为:1个.");
            return;
        }
        // A count above the reward's max number is refused the same way, with a balance message.
        if (inputRedNumber > anchorReward.getMaxNumber()) {
            mView.updateRewardCount("");
            mView.toastMessage("余额不足，请调整");
            return;
        }
        // 计算奖励数
        int sendRedPacketNum;
        // Tiers: below 20 gives no lucky packets, 20 to 200 gives 2, and above 200 gives count /
        // 100 with integer division. For example 150 gives 2, 201 gives 2 and 450 gives 4.
        if (inputRedNumber < 20) {
            sendRedPacketNum = 0;
        } else if (inputRedNumber <= 200) {
            sendRedPacketNum = 2;
        } else {
            sendRedPacketNum = inputRedNumber / 100;
        }
        // Lucky packets are taken out of the input count, so basic plus lucky packets still equals
        // inputRedNumber.
        int basicRedNum = inputRedNumber - sendRedPacketNum;
        float basicRedAmount = anchorReward.getAverageAmount() * basicRedNum;
        // Only lucky packets are scaled by the ratio. Example: average 1.0, ratio 3, input 150
        // gives basic 148 × 1 = 148 and lucky 1 × 2 × 3 = 6. The view then gets "￥154.0".
        float luckyRedAmount = anchorReward.getAverageAmount() * sendRedPacketNum * anchorReward.getRatio();
        // The float sum is concatenated as is, with no rounding or fixed decimals.
        mView.updateRewardAmount("￥" + (basicRedAmount + luckyRedAmount));
    }
}
