/*
 * Pairs the treaty view and presenter interfaces. Both only extend shared base interfaces and add
 * nothing.
 */
package com.zennerel.extension.treaty.ui;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface TreatyContract {

    interface View extends IPBaseView {
    }

    interface Presenter extends IPBasePresenter {
    }

}
