/*
 * Shows a dialog for sharing one game. initData sets a fixed title, loads the share code image
 * from the RedPacketConfig with Glide, and fills in the link text. The copy button sends the
 * displayed link text to the presenter, which copies it and shows a toast. The close button calls
 * the presenter's onDetached.
 */
package com.fenvatro.sdk.ui.share.game;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.redPacket.RedPacketConfig;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * @ClassName ShareGameDialog
 * @Description 分享某款游戏二维码
 **/
public class ShareGameDialog extends PBaseDialog<ShareGamePresenter> implements ShareGameContract.View {

    /**
     * Must be non-null by the time initData runs, since its getters are called on it directly
     * there.
     */
    private final RedPacketConfig mRedPacketConfig;

    private ImageView closeImg;

    private TextView titleTv, gameLinkTv;

    private ImageView gameImg;

    private Button copyBtn;

    public ShareGameDialog(@NonNull Activity context, RedPacketConfig redPacketConfig) {
        super(context);
        mRedPacketConfig = redPacketConfig;
    }

    @Override
    protected ShareGamePresenter initPresenter() {
        return new ShareGamePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_share_game");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        gameImg = rootView.findViewById(loadId("faw_game_img"));
        gameLinkTv = rootView.findViewById(loadId("faw_game_link_tv"));
        copyBtn = rootView.findViewById(loadId("faw_copy_btn"));

        closeImg.setOnClickListener(this);
        copyBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        titleTv.setText("分享游戏");

        // Glide loads whatever getShareGameCode returns into gameImg asynchronously, tied to the
        // activity.
        Glide.with(mActivity).load(mRedPacketConfig.getShareGameCode()).into(gameImg);
        gameLinkTv.setText(mRedPacketConfig.getShareGameLink());

    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else if (copyBtn != null && v.getId() == copyBtn.getId()) {
            // Copies whatever the link view currently shows, not the config value directly.
            mPresenter.copyGameLink(gameLinkTv.getText().toString());
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        // Width is 400 dp in landscape and 340 dp otherwise; height is left to the base dialog.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }

}
