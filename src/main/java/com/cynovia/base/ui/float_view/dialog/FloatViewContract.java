/*
 * Pairs the float dialog's view and presenter types; neither adds methods beyond the shared base
 * contracts.
 */
package com.cynovia.base.ui.float_view.dialog;

import com.cynovia.base.interfaces.base.IBasePresenter;
import com.cynovia.base.interfaces.base.IBaseView;

/**
 * 悬浮窗的UI契约
 */
public interface FloatViewContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }
}
