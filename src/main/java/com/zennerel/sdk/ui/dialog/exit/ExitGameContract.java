/*
 * Contract pairing the exit dialog's view and presenter types; neither adds methods beyond its
 * base interface.
 */
package com.zennerel.sdk.ui.dialog.exit;

import com.zennerel.extension.common.interfaces.IBasePresenter;
import com.zennerel.sdk.interfaces.ui.IMergeView;

public interface ExitGameContract {

    interface View extends IMergeView {

    }

    interface Presenter extends IBasePresenter {

    }
}
