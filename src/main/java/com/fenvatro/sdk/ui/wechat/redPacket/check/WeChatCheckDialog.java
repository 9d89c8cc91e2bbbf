/*
 * Shows a dialog explaining how to look up WeChat real-name information, with an optional close
 * icon and a confirm button. It loads its layout and view ids by resource name and creates a
 * presenter bound to itself. Clicks on either button go to that presenter's onDetached.
 */
package com.fenvatro.sdk.ui.wechat.redPacket.check;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class WeChatCheckDialog extends PBaseDialog<WeChatCheckPresenter> implements WeChatCheckContract.View {

    private TextView    titleTv;
    private ImageView   closeImg;
    private Button      confirmBtn;

    public WeChatCheckDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected WeChatCheckPresenter initPresenter() {
        // Passes this dialog in as the presenter's view, so the dialog and the presenter each hold
        // a reference to the other.
        return new WeChatCheckPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_wechat_check");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        confirmBtn = rootView.findViewById(loadId("faw_confirm_btn"));
        // The close icon may be absent from the layout, so it gets a listener only when it is
        // found.
        if (closeImg != null) {
            closeImg.setOnClickListener(this);
        }
        confirmBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // titleTv must already have been assigned by initView, or this throws a
        // NullPointerException.
        this.titleTv.setText("如何查询微信实名信息");
    }

    @Override
    public void onClick(View view) {
        // Close and confirm have the same effect. The null checks stop a missing view from being
        // compared, and any other id falls through to the base handler.
        if (this.closeImg != null && view.getId() == this.closeImg.getId()) {
            mPresenter.onDetached();
        } else if (this.confirmBtn != null && view.getId() == this.confirmBtn.getId()) {
            mPresenter.onDetached();
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected int initDialogWidth() {
        // Landscape gets a wider dialog, 400dp against 340dp in portrait, converted to pixels by
        // dp2px.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }
}
