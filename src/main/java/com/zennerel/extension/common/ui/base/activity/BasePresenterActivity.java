/*
 * Activity base that builds its presenter through initPresenter before BaseActivity's onCreate
 * runs, so the presenter is already set for anything super.onCreate calls.
 */
package com.zennerel.extension.common.ui.base.activity;

import android.os.Bundle;

import com.zennerel.extension.common.interfaces.IBasePresenter;

public abstract class BasePresenterActivity<T extends IBasePresenter> extends BaseActivity {
    /** Presenter 对象 */
    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
