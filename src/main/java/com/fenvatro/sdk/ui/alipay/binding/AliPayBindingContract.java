/*
 * Pairs the Alipay binding view with a presenter whose single action binds an entered account
 * string.
 */
package com.fenvatro.sdk.ui.alipay.binding;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AliPayBindingContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

        void binding(String account);

    }
}
