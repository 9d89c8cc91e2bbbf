/*
 * Shows a live packet that turned out empty, with the anchor's avatar and name, and offers a link
 * to the anchor's gain details. It holds a root presenter, a live frame and a packet model, which
 * are the same three objects the gain dialog hands to UiManager.showPacketLiveGainEmpty. The
 * detail link delegates to the floating root presenter, so the detail view is built outside this
 * dialog. Both the link and the close icon then call the local presenter's onDetached.
 */
package com.fenvatro.sdk.ui.packet.live.empty;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class PacketLiveGainEmptyDialog extends PBaseDialog<PacketLiveGainEmptyPresenter> implements PacketLiveGainEmptyContract.View {
    private TextView titleTv;
    private ImageView anchorAvaterImg;
    private LinearLayout checkDetailLayout;
    private ImageView closeImg;

    /**
     * Shared with the floating red-packet UI. This dialog only calls getAnchorGainDetail on it,
     * passing the frame and packet below.
     */
    private final RedPacketFloatingPresenter mRootPresenter;
    private final LiveFrame mLiveFrame;
    private final LiveRedPacketModel mLiveRedPacket;

    public PacketLiveGainEmptyDialog(@NonNull Activity activity, RedPacketFloatingPresenter rootPresenter, LiveFrame liveFrame, LiveRedPacketModel liveRedPacket) {
        super(activity);
        this.mRootPresenter = rootPresenter;
        this.mLiveFrame = liveFrame;
        this.mLiveRedPacket = liveRedPacket;
    }

    @Override
    protected PacketLiveGainEmptyPresenter initPresenter() {
        return new PacketLiveGainEmptyPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_packet_live_gain_empty");
    }

    @Override
    protected void initView() {
        titleTv = (TextView) rootView.findViewById(loadId("faw_title_tv"));
        anchorAvaterImg = (ImageView) rootView.findViewById(loadId("faw_anchor_avater_img"));
        checkDetailLayout = (LinearLayout) rootView.findViewById(loadId("faw_check_detail_layout"));
        closeImg = (ImageView) rootView.findViewById(loadId("faw_close_img"));

        checkDetailLayout.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Glide loads the avatar asynchronously into the image view, tied to the activity through
        // Glide.with.
        Glide.with(mActivity).load(mLiveRedPacket.getAnchorAvater()).into(anchorAvaterImg);
        // The title is the anchor name followed by a fixed suffix. Because of string
        // concatenation, a null name would show as the text "null" before the suffix.
        titleTv.setText(mLiveRedPacket.getAnchorName() + "的红包");
    }

    @Override
    public void onClick(View v) {
        // The detail request is issued before onDetached, so it runs while this dialog's presenter
        // is still attached.
        if (checkDetailLayout != null && v.getId() == checkDetailLayout.getId()) {
            mRootPresenter.getAnchorGainDetail(mLiveFrame, mLiveRedPacket);
            mPresenter.onDetached();
            return;
        } else if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
            return;
        }
        // Any other view id goes to the base dialog's click handling.
        super.onClick(v);
    }

    @Override
    protected int initDialogWidth() {
        // Uses the same sizing as the other packet dialogs: 400 dp in landscape and 340 dp
        // otherwise.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }
}
