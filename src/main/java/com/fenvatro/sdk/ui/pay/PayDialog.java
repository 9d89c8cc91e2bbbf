/*
 * Full-screen payment dialog that shows an order's product and price and builds one radio button
 * per pay channel in the order. When pay is pressed, it stores the chosen channel in the order and
 * hands the order to PayPresenter. A listener copies the checked button's tag, a PayChannel, into
 * selectPayChannel, and the first button is checked once all are added, so a non-empty list starts
 * with a channel selected. Closing, or pressing pay with no channel, detaches the presenter and
 * reports a result code to ChannelManager. Opening, starting payment and closing are reported to
 * EventTrackManager.
 */
package com.fenvatro.sdk.ui.pay;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.EventTrackManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.payment.models.OrderInfo;
import com.zennerel.extension.payment.models.PayChannel;

public class PayDialog extends PBaseDialog<PayPresenter> implements PayContract.View {

    private final OrderInfo mOrderInfo;

    private ImageView  closeImg;
    private TextView   productTv;
    private TextView   amountTv;
    private RadioGroup channelRadioGroup;
    private Button     payBtn;

    /**
     * Set only by a radio button's checked listener; stays null when the order has no pay
     * channels.
     */
    private PayChannel selectPayChannel;

    public PayDialog(@NonNull Activity context, OrderInfo orderInfo) {
        super(context);
        this.mOrderInfo = orderInfo;
    }

    @Override
    protected PayPresenter initPresenter() {
        return new PayPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_pay");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        channelRadioGroup = rootView.findViewById(loadId("faw_group_pay_channels_rg"));
        productTv = rootView.findViewById(loadId("faw_product_name_tv"));
        amountTv = rootView.findViewById(loadId("faw_amount_tv"));
        payBtn = rootView.findViewById(loadId("faw_pay_btn"));
        closeImg.setOnClickListener(this);
        payBtn.setOnClickListener(this);

        // The open-page event is tracked here during view setup; PayPresenter tracks the
        // close-page event in onDetached.
        EventTrackManager.getInstance().trackEventOpenPaymentPage();
    }

    @Override
    protected void initData() {
        productTv.setText(mOrderInfo.getProductName());
        amountTv.setText(mOrderInfo.getPrice() + "元");
        for (PayChannel payChannel : mOrderInfo.getPayChannelList()) {
            RadioButton radioButton = new RadioButton(mActivity);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, DimensionsUtils.dp2px(50));
            // RadioGroup keeps one button checked, so the last checked button's tag decides the
            // channel; the tag is set below, before the button is added.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectPayChannel = (PayChannel) buttonView.getTag();
                    Logger.debug("selected payChannel = " + selectPayChannel);
                }
            });
            radioButton.setTextSize(12);
            radioButton.setText(payChannel.getName());
            radioButton.setTextColor(Color.parseColor("#444444"));
            // The channel icon goes on the left and a selector drawable on the right, both bounded
            // to 20dp squares because setCompoundDrawables uses the bounds as given. The default
            // radio circle is removed so the selector shows the checked state.
            Drawable payChannelDrawable = getPayChannelDrawable(payChannel);
            if (payChannelDrawable != null) {
                payChannelDrawable.setBounds(0, 0, DimensionsUtils.dp2px(20), DimensionsUtils.dp2px(20));
            }
            Drawable selectorDrawable = mActivity.getResources().getDrawable(loadDrawable("faw_selector_pay_channel"));
            if (selectorDrawable != null) {
                selectorDrawable.setBounds(0, 0, DimensionsUtils.dp2px(20), DimensionsUtils.dp2px(20));
            }
            radioButton.setCompoundDrawables(payChannelDrawable, null, selectorDrawable, null);
            radioButton.setCompoundDrawablePadding(DimensionsUtils.dp2px(10));
            radioButton.setButtonDrawable(null);
            radioButton.setBackgroundColor(Color.TRANSPARENT);
            radioButton.setTag(payChannel);
            layoutParams.leftMargin = DimensionsUtils.dp2px(20);
            layoutParams.rightMargin = DimensionsUtils.dp2px(20);
            channelRadioGroup.addView(radioButton, layoutParams);
        }
        // Checking the first child fires its listener, so selectPayChannel gets the first channel
        // without a tap.
        if (channelRadioGroup.getChildCount() > 0) {
            ((RadioButton) channelRadioGroup.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
            ChannelManager.getInstance().onResult(-4, "支付取消");
        } else if (payBtn != null && v.getId() == payBtn.getId()) {
            EventTrackManager.getInstance().trackEventStartPayment();
            Logger.debug("Current PayChannel : " + selectPayChannel);
            // With no channel selected, the dialog ends with result -3 instead of calling the
            // presenter.
            if (selectPayChannel == null) {
                mPresenter.onDetached();
                ChannelManager.getInstance().onResult(-3, "支付渠道错误");
                return;
            }
            mOrderInfo.setPayChannel(selectPayChannel);
            mPresenter.pay(mActivity, mOrderInfo);
        } else {
            super.onClick(v);
        }

    }

    @Override
    protected int initDialogWidth() {
        // Width and height are the full device pixel sizes, so the dialog covers the screen.
        return DimensionsUtils.getPhoneWidthPixels(mActivity);
    }

    @Override
    protected int initDialogHeight() {
        return DimensionsUtils.getPhoneHeightPixels(mActivity);
    }

    /**
     * Maps the two known channel names to icon resource names; when loadDrawable returns -1 the
     * button gets no left icon.
     */
    private Drawable getPayChannelDrawable(PayChannel payChannel) {
        String resName = "";
        switch (payChannel.getName()) {
            case "微信支付":
                resName = "faw_wechat_pay";
                break;
            case "支付宝":
                resName = "faw_alipay";
                break;
            default:
                break;
        }
        Logger.debug("pay ===> resName : " + resName);
        return loadDrawable(resName) == -1 ? null : mActivity.getResources().getDrawable(loadDrawable(resName));
    }
}
