/*
 * Shows a dialog where the user enters an Alipay account to bind, with the name field filled from
 * the current login account and locked. Submitting first checks a cached flag: until that flag is
 * set, pressing submit opens the binding tip dialog instead of binding, so the user has to press
 * submit a second time. Once the flag is set, the typed account goes to the presenter, which makes
 * the call. The close image detaches the presenter.
 */
package com.fenvatro.sdk.ui.alipay.binding;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

/**
 * 添加支付宝
 */
public class AliPayBindingDialog extends PBaseDialog<AliPayBindingPresenter> implements AliPayBindingContract.View {

    private TextView titleTv;
    private ImageView closeImg;
    private EditText nameEdt;
    private EditText accountEdt;
    private Button submitBtn;

    public AliPayBindingDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected AliPayBindingPresenter initPresenter() {
        return new AliPayBindingPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_alipay_binding");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        nameEdt = findViewById(loadId("faw_name_edt"));
        accountEdt = findViewById(loadId("faw_account_edt"));
        submitBtn = findViewById(loadId("faw_submit_btn"));
        // Both listeners route to this dialog's onClick, which tells the two views apart by id.
        closeImg.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("绑定支付宝");
        // The real name is shown read-only; binding sends only the account field, not this name.
        nameEdt.setText(ChannelManager.getInstance().getCurrentLoginAccount().getRealName());
        nameEdt.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else if (submitBtn != null && v.getId() == submitBtn.getId()) {
            // The flag defaults to false, so on a fresh install or a cleared cache the first
            // submit shows the tip; the tip dialog's buttons set it to true.
            boolean isAlreadyShowBindingAlipay = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", "isAlreadyShowBindingAlipay", false);
            if (!isAlreadyShowBindingAlipay) {
                // The entered account is not submitted on this press; the user must press submit
                // again after the tip.
                UiManager.getInstance().showAliPayBindingTip(mActivity);
            } else {
                // The text is passed as typed; an empty field reaches the presenter as an empty
                // string.
                mPresenter.binding(accountEdt.getText().toString());
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        // Width in pixels: 400dp in landscape and 340dp in portrait, converted for the screen
        // density.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }

}
