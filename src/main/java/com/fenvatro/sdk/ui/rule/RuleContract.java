/*
 * Declares empty view and presenter contracts for the rules dialog.
 */
package com.fenvatro.sdk.ui.rule;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RuleContract {
    interface View extends IPBaseView{}
    interface Presenter extends IPBasePresenter{}
}
