/*
 * A dialog that shows a rules text given by its caller under a fixed title. The constructor stores
 * the text, initView looks up the title, close icon and rule view and routes close-icon clicks to
 * this dialog, and initData fills both text views. Tapping the close icon detaches the presenter.
 */
package com.fenvatro.sdk.ui.rule;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class RuleDialog extends PBaseDialog<RuleContract.Presenter> implements RuleContract.View {

    /**
     * Set once in the constructor and read only in initData, where it is shown exactly as passed
     * in.
     */
    private final String rule;
    private TextView titleTv;
    private ImageView closeImg;
    private TextView ruleTv;

    public RuleDialog(@NonNull Activity context, String rule) {
        super(context);
        this.rule = rule;
    }

    @Override
    protected RuleContract.Presenter initPresenter() {
        return new RulePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_rule");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        ruleTv = rootView.findViewById(loadId("faw_rule_tv"));

        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("活动规则");
        ruleTv.setText(rule);
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        // Landscape screens get 400dp width and portrait screens 340dp, converted to pixels.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }
}
