/*
 * Shows the agreement notice as a dialog whose text comes from TreatyTipPresenter. initView binds
 * the close, disagree and agree controls, initData asks the presenter for content, and the
 * presenter pushes it back through setContentText. Each of the three controls calls the
 * presenter's onDetached; only agree also posts the agreeUserTreaty event. The dialog width
 * depends on screen orientation.
 */
package com.fenvatro.sdk.ui.treaty.tip;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class TreatyTipDialog extends PBaseDialog<TreatyTipPresenter> implements TreatyTipContract.View {

    private ImageView closeImg;
    private TextView contentTv;
    private Button disagreeBtn;
    private Button agreeBtn;

    public TreatyTipDialog(@NonNull Activity context) {
        super(context);
    }


    @Override
    protected TreatyTipPresenter initPresenter() {
        return new TreatyTipPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_treaty_tip");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        contentTv = rootView.findViewById(loadId("faw_content_tv"));
        disagreeBtn = rootView.findViewById(loadId("faw_disagree_btn"));
        agreeBtn = rootView.findViewById(loadId("faw_agree_btn"));

        closeImg.setOnClickListener(this);
        disagreeBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mPresenter.loadContent();
    }

    @Override
    public void onClick(View v) {
        // The null checks keep a click that arrives before initView has bound the fields from
        // throwing; any view that matches none of the three falls through to the base class
        // handler.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            // 关闭图标
            mPresenter.onDetached();
        } else if (disagreeBtn != null && v.getId() == disagreeBtn.getId()) {
            // 不同意
            mPresenter.onDetached();
        } else if (agreeBtn != null && v.getId() == agreeBtn.getId()) {
            // 同意
            mPresenter.onDetached();
            // Posted after onDetached with a null payload, so listeners on agreeUserTreaty learn
            // only that agreement happened and receive no data.
            HgEventBus.get().with("agreeUserTreaty").post(null);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        int dialogWidth;
        // Landscape gets 340dp and portrait 300dp, converted to pixels by dp2px before being
        // returned as the dialog width.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            dialogWidth = DimensionsUtils.dp2px(340);
        } else {
            dialogWidth = DimensionsUtils.dp2px(300);
        }
        return dialogWidth;
    }

    @Override
    public void setContentText(SpannableStringBuilder spannableStringBuilder) {
        // Posted to the UI thread so the presenter may call this from any thread.
        // LinkMovementMethod is what lets the ClickableSpans in the text receive taps, and the
        // transparent highlight hides the background flash on tap.
        mActivity.runOnUiThread(() -> {
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setHighlightColor(Color.TRANSPARENT);
            contentTv.setText(spannableStringBuilder);
        });
    }
}
