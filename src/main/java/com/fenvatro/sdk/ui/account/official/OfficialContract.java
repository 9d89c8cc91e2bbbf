/*
 * Declares the empty view and presenter contracts that link the official account dialog to its
 * presenter.
 */
package com.fenvatro.sdk.ui.account.official;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * @Describe 官方公众号协议层
 */
public interface OfficialContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
