/*
 * Shows a "绑定步骤" tip dialog with a close icon and WeChat and Alipay binding buttons. Each button
 * is visible only when the given MineConfig enables it. Clicking close detaches the presenter. A
 * binding button first opens the matching binding UI through UiManager and then detaches. Any
 * other click falls through to the base dialog. Width is 400dp in landscape and 340dp otherwise.
 */
package com.fenvatro.sdk.ui.anchor.tip;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class AnchorBindingTipDialog extends PBaseDialog<AnchorBindingTipPresenter> implements AnchorBindingTipContract.View {
    private TextView titleTv;
    private ImageView closeImg;
    private Button bindingWeChatBtn;
    private Button bindingAlipayBtn;
    /**
     * Read in initData for button visibility and passed on to the WeChat binding screen.
     */
    private final MineConfig mMineConfig;

    public AnchorBindingTipDialog(@NonNull Activity activity, MineConfig config) {
        super(activity);
        mMineConfig = config;
    }

    @Override
    protected AnchorBindingTipPresenter initPresenter() {
        return new AnchorBindingTipPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        // The layout and the view ids below are looked up by resource name, so they must match the
        // layout's names.
        return loadLayout("faw_red_packet_dialog_anchor_binding_tip");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        bindingWeChatBtn = rootView.findViewById(loadId("faw_binding_wechat_btn"));
        bindingAlipayBtn = rootView.findViewById(loadId("faw_binding_alipay_btn"));
        // 设置监听
        closeImg.setOnClickListener(this);
        bindingWeChatBtn.setOnClickListener(this);
        bindingAlipayBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 内容显示
        titleTv.setText("绑定步骤");
        // 是否显示微信绑定
        bindingWeChatBtn.setVisibility(mMineConfig.isShowWeChatBind() ? View.VISIBLE : View.GONE);
        // 是否显示支付宝绑定
        bindingAlipayBtn.setVisibility(mMineConfig.isShowAlipayBind() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The null checks guard clicks that might arrive before initView has set the fields.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
            return;
        }
        if (bindingWeChatBtn != null && v.getId() == bindingWeChatBtn.getId()) {
            // The next screen is opened before detaching, so it is started while this dialog's
            // activity reference is still in use.
            UiManager.getInstance().showWeChatBinding(mActivity, mMineConfig);
            mPresenter.onDetached();
            return;
        }
        if (bindingAlipayBtn != null && v.getId() == bindingAlipayBtn.getId()) {
            UiManager.getInstance().showAliPayBinding(mActivity);
            mPresenter.onDetached();
            return;
        }
        // Ids not matched above go to the base dialog's handling.
        super.onClick(v);
    }

    @Override
    protected int initDialogWidth() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }
}
