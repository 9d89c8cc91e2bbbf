/*
 * Contract pairing the generic message dialog's view and presenter types; both are empty
 * extensions of their bases.
 */
package com.zennerel.sdk.ui.dialog.message;

import com.zennerel.extension.common.interfaces.IBasePresenter;
import com.zennerel.sdk.interfaces.ui.IMergeView;

public interface MessageContract {

    interface View extends IMergeView {

    }

    interface Presenter extends IBasePresenter {

    }
}
