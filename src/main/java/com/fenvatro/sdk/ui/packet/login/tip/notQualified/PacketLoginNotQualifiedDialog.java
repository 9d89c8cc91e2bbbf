/*
 * Shows a fixed tip dialog whose layout and widgets are looked up by resource name at runtime. The
 * base dialog drives setup through the init overrides, asking for the presenter, the layout id,
 * the views and the width. The close icon and the confirm button both end the dialog the same way,
 * by calling the presenter's onDetached.
 */
package com.fenvatro.sdk.ui.packet.login.tip.notQualified;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * 提示用户未达到领取资格的弹窗
 */
public class PacketLoginNotQualifiedDialog extends PBaseDialog<PacketLoginNotQualifiedPresenter>
        implements PacketLoginNotQualifiedContract.View {

    private TextView titleTv;

    // 关闭按钮
    private ImageView closeImg;

    // 确认按钮
    private Button submitBtn;

    public PacketLoginNotQualifiedDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected PacketLoginNotQualifiedPresenter initPresenter() {
        // Passing this dialog as the view lets the presenter reach it through the contract type.
        return new PacketLoginNotQualifiedPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_packet_login_not_qualified");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        submitBtn = rootView.findViewById(loadId("faw_submit_btn"));

        closeImg.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(android.view.View v) {
        // Both buttons share one outcome. The null checks stop a click that arrives before
        // initView from failing, and any other view falls through to the base handler.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else if (submitBtn != null && v.getId() == submitBtn.getId()) {
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        // The width depends on orientation: 400dp in landscape and 340dp otherwise, each converted
        // to pixels.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }
}
