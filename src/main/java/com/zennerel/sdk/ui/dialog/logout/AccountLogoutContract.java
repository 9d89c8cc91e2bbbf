/*
 * Contract pairing the logout dialog's view and presenter types, with no methods beyond their base
 * interfaces.
 */
package com.zennerel.sdk.ui.dialog.logout;

import com.zennerel.extension.common.interfaces.IBasePresenter;
import com.zennerel.sdk.interfaces.ui.IMergeView;

public interface AccountLogoutContract {

    interface View extends IMergeView {

    }

    interface Presenter extends IBasePresenter {

    }
}
