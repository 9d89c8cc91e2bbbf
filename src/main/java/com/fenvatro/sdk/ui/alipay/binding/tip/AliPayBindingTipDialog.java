/*
 * Shows a notice before the first Alipay binding. Either the close image or the confirm button
 * stores true for isAlreadyShowBindingAlipay in the Base5aw cache and then detaches the presenter.
 * After that, the binding dialog's next submit goes straight to binding instead of reopening this
 * tip.
 */
package com.fenvatro.sdk.ui.alipay.binding.tip;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

/**
 * 绑定支付宝提示
 */
public class AliPayBindingTipDialog extends PBaseDialog<AliPayBindingTipPresenter> implements AliPayBindingTipContract.View {

    private TextView titleTv;
    private ImageView closeImg;
    private TextView messageTv;
    private Button submitBtn;

    public AliPayBindingTipDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected AliPayBindingTipPresenter initPresenter() {
        return new AliPayBindingTipPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_alipay_binding_tip");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        messageTv = rootView.findViewById(loadId("faw_message_tv"));
        // The submitBtn field holds the button with the confirm id.
        submitBtn = rootView.findViewById(loadId("faw_confirm_btn"));
        submitBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only the title is set here; messageTv is bound, but its text is not changed in this
        // class.
        titleTv.setText("提示");
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            // Closing also counts as seen, so dismissing the tip either way keeps it from showing
            // again. The file name and key must match the ones the binding dialog reads.
            SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isAlreadyShowBindingAlipay", true);
            mPresenter.onDetached();
        } else if (submitBtn != null && v.getId() == submitBtn.getId()) {
            // 确认
            SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isAlreadyShowBindingAlipay", true);
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

}
