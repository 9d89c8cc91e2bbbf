/*
 * Offers an unopened live packet from an anchor and runs the claim through its presenter. Tapping
 * the open icon calls receivePacket, and the presenter then calls back into showGainEmpty or
 * showAnchorGainDetails. Each of those callbacks switches to the UI thread, hands off to another
 * screen and then calls onDetached. The root presenter, the live frame and the packet model are
 * held unchanged for those hand-offs.
 */
package com.fenvatro.sdk.ui.packet.live.gain;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class PacketLiveGainDialog extends PBaseDialog<PacketLiveGainPresenter> implements PacketLiveGainContract.View {
    private TextView titleTv;
    private ImageView anchorAvaterImg;
    private ImageView openImg;
    private ImageView closeImg;

    /**
     * Held only so the two outcome callbacks can pass these on to the next screen.
     */
    private final RedPacketFloatingPresenter mRootPresenter;
    private final LiveFrame mLiveFrame;
    private final LiveRedPacketModel mLiveRedPacket;

    public PacketLiveGainDialog(@NonNull Activity activity, RedPacketFloatingPresenter rootPresenter, LiveFrame liveFrame, LiveRedPacketModel liveRedPacket) {
        super(activity);
        this.mRootPresenter = rootPresenter;
        this.mLiveFrame = liveFrame;
        this.mLiveRedPacket = liveRedPacket;
    }

    @Override
    protected PacketLiveGainPresenter initPresenter() {
        return new PacketLiveGainPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_packet_live_gain");
    }

    @Override
    protected void initView() {
        titleTv = (TextView) rootView.findViewById(loadId("faw_title_tv"));
        anchorAvaterImg = (ImageView) rootView.findViewById(loadId("faw_anchor_avater_img"));
        openImg = (ImageView) rootView.findViewById(loadId("faw_open_img"));
        closeImg = (ImageView) rootView.findViewById(loadId("faw_close_img"));

        // The dialog itself is the listener, and onClick tells the icons apart by id.
        openImg.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Glide.with(mActivity).load(mLiveRedPacket.getAnchorAvater()).into(anchorAvaterImg);
        titleTv.setText(mLiveRedPacket.getAnchorName() + "的红包");
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
            return;
        } else if (openImg != null && v.getId() == openImg.getId()) {
            // There is no return here, so after the claim starts the same click also reaches
            // super.onClick below.
            mPresenter.receivePacket(mLiveRedPacket);
        }
        super.onClick(v);
    }


    @Override
    public void showAnchorGainDetails() {
        // runOnUiThread lets these callbacks be invoked from the API callback's thread. It runs
        // the block at once when already on the UI thread and posts it there otherwise.
        mActivity.runOnUiThread(() -> {
            mRootPresenter.getAnchorGainDetail(mLiveFrame, mLiveRedPacket);
            // Besides the details, the root presenter is also asked for the frame's live packet
            // list.
            mRootPresenter.getLiveRedPacketList(mLiveFrame);
            // onDetached comes last, after both requests have been issued with this dialog's
            // references.
            mPresenter.onDetached();
        });
    }

    @Override
    public void showGainEmpty() {
        mActivity.runOnUiThread(() -> {
            // The empty-result dialog gets the same root presenter, frame and packet, so its
            // detail link can request the same anchor details.
            UiManager.getInstance().showPacketLiveGainEmpty(mActivity, mRootPresenter, mLiveFrame, mLiveRedPacket);
            mPresenter.onDetached();
        });
    }

    @Override
    protected int initDialogWidth() {
        // Landscape gets 400 dp and portrait gets 340 dp, each passed through dp2px.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }

}
