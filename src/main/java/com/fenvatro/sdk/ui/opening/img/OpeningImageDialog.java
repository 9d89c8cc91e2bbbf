/*
 * Full-screen opening dialog that shows an image and closes itself after a countdown. initData
 * records a per-account shown flag, loads the image with Glide and starts the presenter's
 * 10-second timer, whose ticks come back through countDown. Taps on the image or the close button
 * follow the same float handling as OpeningDialog. Both go through the presenter's onDetached,
 * which also stops the timer.
 */
package com.fenvatro.sdk.ui.opening.img;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.UiManager;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

/**
 * @des 开场窗口
 */
public class OpeningImageDialog extends PBaseDialog<OpeningImagePresenter> implements OpeningImageContract.View {

    private final String extension;
    private ImageView closeImg;
    private ImageView openImg;
    private TextView countDownTv;

    public OpeningImageDialog(@NonNull Activity activity, String extension) {
        super(activity);
        this.extension = extension;
    }

    @Override
    protected OpeningImagePresenter initPresenter() {
        return new OpeningImagePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_opening_img");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        openImg = rootView.findViewById(loadId("faw_open_img"));
        countDownTv = rootView.findViewById(loadId("faw_count_down_tv"));
        openImg.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Same per-account key as OpeningDialog, so showing either dialog sets the one flag. A
        // logged-in account is required.
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw",
                "isAlreadyShowOpening-" + ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), true);
        // Here the extension is the image source handed to Glide, not JSON.
        Glide.with(mActivity).load(extension).into(openImg);
        // Started only after the image load is requested, so the countdown begins once the views
        // are bound.
        mPresenter.startCountDown();
    }

    @Override
    public void onClick(View v) {
        if (openImg != null && v.getId() == openImg.getId()) {
            FloatViewManager.getInstance().hideFloat();
            UiManager.getInstance().showRedPacketFloating(mActivity);
            mPresenter.onDetached();
        } else if (closeImg != null && v.getId() == closeImg.getId()) {
            FloatViewManager.getInstance().showFloat(true);
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }


    @Override
    public void show() {
        // Hides the regular float after the dialog appears. The close tap or the countdown's
        // finish shows it again.
        super.show();
        FloatViewManager.getInstance().hideFloat();
    }

    @Override
    protected int initDialogWidth() {
        // Width and height both match the screen, so the image covers it.
        return DimensionsUtils.getPhoneWidthPixels(mActivity);
    }

    @Override
    protected int initDialogHeight() {
        return DimensionsUtils.getPhoneHeightPixels(mActivity);
    }

    @Override
    public void countDown(long sec) {
        // Posted to the UI thread because ticks come from CountTimeUtils. A tick of 7 shows
        // 7s自动关闭.
        mActivity.runOnUiThread(() -> countDownTv.setText(sec + "s自动关闭"));
    }
}
