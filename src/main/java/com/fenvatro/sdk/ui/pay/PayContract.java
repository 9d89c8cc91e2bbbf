/*
 * Pairs a payment view that needs only base view behaviour with a presenter that places an order
 * for a chosen channel and then acts on a numeric result code.
 */
package com.fenvatro.sdk.ui.pay;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;
import com.zennerel.extension.payment.models.OrderInfo;

public interface PayContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

        void pay(Activity context, OrderInfo orderInfo);

        void checkOrderState(int code, OrderInfo mOrderInfo, String desc);
    }
}
