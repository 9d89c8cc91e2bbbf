/*
 * Adds to BaseDialog a presenter of type T that the subclass supplies. Each constructor passes its
 * arguments unchanged to the matching BaseDialog constructor.
 */
package com.zennerel.extension.common.ui.base.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.zennerel.extension.common.interfaces.IBasePresenter;
import com.zennerel.extension.common.models.DialogType;

/**
 * 带 Presenter 的弹窗基类，Presenter 在 initView 之前创建
 */
public abstract class BasePresenterDialog<T extends IBasePresenter> extends BaseDialog {

    /** Presenter 对象 */
    protected T mPresenter;

    public BasePresenterDialog(Activity activity) {
        super(activity);
    }

    public BasePresenterDialog(Activity activity, String styleName) {
        super(activity, styleName);
    }

    public BasePresenterDialog(Activity activity, DialogType dialogType) {
        super(activity, dialogType);
    }

    public BasePresenterDialog(Activity activity, DialogType dialogType, String styleName) {
        super(activity, dialogType, styleName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created after construction and before super.onCreate. As a result, subclass fields set
        // after super(...) are visible to initPresenter, and mPresenter is ready in initView and
        // initData.
        mPresenter = initPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化 Presenter
     *
     * @return Presenter
     */
    protected abstract T initPresenter();
}
