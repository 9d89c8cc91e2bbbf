/*
 * Full-height opening dialog that offers a red packet for creating a character. On show it hides
 * the regular floating icon. initData records a per-account shown flag, then has OpeningPresenter
 * parse the extension, which calls back showAmount. Tapping open swaps in the red-packet float,
 * tapping close restores the regular float, and both then call the presenter's onDetached.
 */
package com.fenvatro.sdk.ui.opening;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.UiManager;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

/**
 * @des 开场窗口
 */
public class OpeningDialog extends PBaseDialog<OpeningPresenter> implements OpeningContract.View {

    private final String extension;
    private TextView titleTv;
    private TextView amountTv;
    private ImageView openImg;
    private ImageView closeImg;

    public OpeningDialog(@NonNull Activity activity, String extension) {
        super(activity);
        this.extension = extension;
    }

    @Override
    protected OpeningPresenter initPresenter() {
        return new OpeningPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_opening");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        amountTv = rootView.findViewById(loadId("faw_amount_tv"));
        openImg = rootView.findViewById(loadId("faw_open_img"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        openImg.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Writes true under a per-account key, for example isAlreadyShowOpening-abc for user abc.
        // getCurrentLoginAccount must return an account here, or the call to getUserName fails.
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw",
                "isAlreadyShowOpening-" + ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), true);
        // The presenter parses the extension and calls showAmount, or calls onDetached if the
        // extension is null or empty.
        mPresenter.initExtension(extension);
    }

    @Override
    public void onClick(View v) {
        if (openImg != null && v.getId() == openImg.getId()) {
            // The regular float is hidden before the red-packet floating icon is shown, so the two
            // never appear together.
            FloatViewManager.getInstance().hideFloat();
            UiManager.getInstance().showRedPacketFloating(mActivity);
            mPresenter.onDetached();
        } else if (closeImg != null && v.getId() == closeImg.getId()) {
            // Closing without opening brings back the float that show() hid.
            FloatViewManager.getInstance().showFloat(true);
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }


    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the float is hidden while the dialog covers the screen.
        FloatViewManager.getInstance().hideFloat();
    }

    @Override
    protected int initDialogHeight() {
        // Uses the full screen height; width is left to the base dialog.
        return DimensionsUtils.getPhoneHeightPixels(mActivity);
    }

    @Override
    public void showAmount(String amount) {
        // Posted to the UI thread because the presenter may call this from any thread. An amount
        // of 8 gives the title 创建角色可领取\n8元红包 and the label 领取8元.
        mActivity.runOnUiThread(() -> {
            titleTv.setText("创建角色可领取\n" + amount + "元红包");
            amountTv.setText("领取" + amount + "元");
        });
    }
}
