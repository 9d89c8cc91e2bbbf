/*
 * Empty view and presenter pair for the binding tip dialog; base contract methods suffice.
 */
package com.fenvatro.sdk.ui.alipay.binding.tip;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AliPayBindingTipContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {
    }
}
