/*
 * Shows one anchor's red packet as a countdown card that unlocks when the packet's survival time
 * is reached. initData treats getSurvivalTime as epoch seconds and, against the current second,
 * either returns to the main page, shows the open button at once, or starts a timer whose finish
 * reveals it. Tapping open flips the card once, shows the empty layout, then after a one second
 * timer asks the host PacketFrame to show the gain detail page. mCountTimeUtils holds whichever of
 * the two timers was started last, and dismiss cancels it along with the flip.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet.anchor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorPacketModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.CountTimeUtils;

public class PacketAnchorFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> {


    /**
     * The packet shown here; it is also handed on to the gain detail page.
     */
    private final AnchorPacketModel mReward;
    /**
     * Host this page asks to switch pages, from the back button, on expiry and after opening.
     */
    private final PacketFrame mRootFrame;
    private ConstraintLayout rewardLayout;
    private ConstraintLayout rewardEmtpyLayout;
    private TextView rewardEmptyNicknameTv;
    private LinearLayoutCompat rewardUserLayout;
    private ImageView userPortraitImg;
    private ImageView rewardOpenImg;
    private TextView rewardNicknameTv;
    private TextView rewardCountTimeTv;
    private TextView rewardBackTv;
    private ObjectAnimator mRotationY;
    /**
     * Holds the countdown from initData and later the short delay after the flip; the countdown
     * has already finished, or was never started, by the time open can be tapped.
     */
    private CountTimeUtils mCountTimeUtils;

    public PacketAnchorFrame(@NonNull Activity activity, RedPacketFloatingPresenter rootPresenter, AnchorPacketModel mReward, PacketFrame packetFrame) {
        super(activity, rootPresenter);
        this.mReward = mReward;
        this.mRootFrame = packetFrame;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_layout_frame_packet_anchor");
    }

    @Override
    protected void initView() {
        rewardLayout = rootView.findViewById(loadId("faw_reward_layout"));
        rewardEmtpyLayout = rootView.findViewById(loadId("faw_reward_empty_layout"));
        rewardEmptyNicknameTv = rootView.findViewById(loadId("faw_reward_nickname_empty_tv"));
        rewardUserLayout = rootView.findViewById(loadId("faw_reward_user_layout"));
        userPortraitImg = rootView.findViewById(loadId("faw_user_portrait_img"));
        rewardOpenImg = rootView.findViewById(loadId("faw_reward_open_img"));
        rewardNicknameTv = rootView.findViewById(loadId("faw_reward_nickname_tv"));
        rewardCountTimeTv = rootView.findViewById(loadId("faw_reward_count_time_tv"));
        rewardBackTv = rootView.findViewById(loadId("faw_back_tv"));

        rewardOpenImg.setOnClickListener(this);
        rewardBackTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts in the waiting state with the user card and countdown visible and the open button
        // and empty layout hidden; the branches below change this.
        rewardUserLayout.setVisibility(View.VISIBLE);
        rewardEmtpyLayout.setVisibility(View.GONE);
        rewardOpenImg.setVisibility(View.GONE);
        rewardCountTimeTv.setVisibility(View.VISIBLE);

        Glide.with(mActivity).load(mReward.getProfile()).into(userPortraitImg);
        rewardNicknameTv.setText(mReward.getNickName() + "的红包");
        rewardEmptyNicknameTv.setText(mReward.getNickName() + "的红包");
        // Seconds left until the packet opens. Example: survival time 1000300 at current second
        // 1000000 gives 300, a five minute countdown.
        long currentTime = System.currentTimeMillis() / 1000;
        long countTime = mReward.getSurvivalTime() - currentTime;
        Logger.debug("Count Time : " + countTime);

        // Past the survival time the page goes straight back to the main packet page; exactly zero
        // shows the open button with no timer.
        if (countTime < 0) {
            mRootFrame.showRedPacket();
        } else if (countTime == 0) {
            rewardOpenImg.setVisibility(View.VISIBLE);
            rewardCountTimeTv.setVisibility(View.GONE);
        } else {
            // The timer is given milliseconds, while onTick below treats its argument as whole
            // seconds.
            mCountTimeUtils = new CountTimeUtils(countTime * 1000, new ICountDownListener() {
                @Override
                public void onTick(long l) {
                    // Splits seconds into zero-padded mm:ss: 125 gives minute 2 and second 5,
                    // shown as 02:05. Minutes are not capped, so 3600 shows 60:00.
                    int minute = Math.toIntExact(l / 60);
                    int second = Math.toIntExact(l - minute * 60L);
                    String minuteStr = String.valueOf(minute);
                    if (minute < 10) {
                        minuteStr = "0" + minuteStr;
                    }
                    String secondStr = String.valueOf(second);
                    if (second < 10) {
                        secondStr = "0" + secondStr;
                    }
                    rewardCountTimeTv.setText(minuteStr + ":" + secondStr);
                }

                @Override
                public void onFinish() {
                    // Countdown over, so the timer text is swapped for the open button.
                    rewardOpenImg.setVisibility(View.VISIBLE);
                    rewardCountTimeTv.setVisibility(View.GONE);
                }
            });
            mCountTimeUtils.start();

        }
    }


    @Override
    public void onClick(View view) {
        if (rewardOpenImg != null && view.getId() == rewardOpenImg.getId()) {
            // A large camera distance, scaled by screen density, keeps the 3D flip around the Y
            // axis from looking stretched.
            rewardLayout.setCameraDistance(getResources().getDisplayMetrics().density * 10000);
            // One full turn over one second, so the card ends facing the same way it started.
            mRotationY = ObjectAnimator.ofFloat(rewardLayout, "rotationY", 0f, 360f);
            mRotationY.setDuration(1000);
            mRotationY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The open button hides after the flip, so it cannot start a second flip.
                    rewardEmtpyLayout.setVisibility(View.VISIBLE);
                    rewardOpenImg.setVisibility(View.GONE);
                    // One second pause with no tick work before handing over to the gain detail
                    // page.
                    mCountTimeUtils = new CountTimeUtils(1000, new ICountDownListener() {
                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            mRootFrame.showAnchorPacketGainDetial(mReward);
                        }
                    });
                    mCountTimeUtils.start();
                }
            });
            mRotationY.start();
        } else if (rewardBackTv != null && view.getId() == rewardBackTv.getId()) {
            // Back returns to the main packet page; the host dismisses this page first, which
            // stops any running timer.
            mRootFrame.showRedPacket();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the flip and the timers, so none of them moves on once the frame is gone.
        if (mRotationY != null) {
            mRotationY.removeAllListeners();
            mRotationY.cancel();
        }
        if (mCountTimeUtils != null && mCountTimeUtils.isStart()) {
            mCountTimeUtils.cancel();
        }
    }
}
