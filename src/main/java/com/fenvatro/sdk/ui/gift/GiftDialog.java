/*
 * Dialog that shows a gift's description and code from the GiftInfo passed in. It forwards taps to
 * GiftPresenter: close calls onDetached, and copy passes the displayed code to copyGiftCode. Views
 * are bound in initView and filled in initData, so initData depends on initView having run.
 */
package com.fenvatro.sdk.ui.gift;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.models.GiftInfo;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * 礼包码dialog
 */
public class GiftDialog extends PBaseDialog<GiftPresenter> implements GiftContract.View {

    /**
     * Must not be null: initData reads its description and code without a check.
     */
    private final GiftInfo mGiftInfo;
    private ImageView closeImg;
    private TextView descTv;
    private TextView codeTv;
    private Button copyBtn;

    public GiftDialog(@NonNull Activity activity, GiftInfo giftInfo) {
        super(activity);
        mGiftInfo = giftInfo;
    }

    @Override
    protected GiftPresenter initPresenter() {
        return new GiftPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_gift");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        descTv = rootView.findViewById(loadId("faw_gift_desc_tv"));
        codeTv = rootView.findViewById(loadId("faw_code_tv"));
        copyBtn = rootView.findViewById(loadId("faw_copy_btn"));
        // Both listeners point at this dialog's onClick, which tells them apart by view id.
        closeImg.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        descTv.setText(mGiftInfo.getGiftDesc());
        codeTv.setText(mGiftInfo.getCode());
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else if (copyBtn != null && v.getId() == copyBtn.getId()) {
            // Copies the text as displayed, which is the code set in initData.
            mPresenter.copyGiftCode(codeTv.getText().toString());
        } else {
            // Any other id falls through to the base dialog's click handling.
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        // 400dp wide in landscape, 340dp in portrait, each converted to pixels.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }

}
