/*
 * Presenter for the binding tip dialog with no logic of its own; dismissal goes through the
 * inherited onDetached.
 */
package com.fenvatro.sdk.ui.alipay.binding.tip;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * 绑定支付宝提示
 */
public class AliPayBindingTipPresenter extends PBasePresneter<AliPayBindingTipContract.View> implements AliPayBindingTipContract.Presenter {

    public AliPayBindingTipPresenter(Activity context, AliPayBindingTipContract.View view) {
        super(context, view);
    }
}
