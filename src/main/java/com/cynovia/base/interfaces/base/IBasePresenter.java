package com.cynovia.base.interfaces.base;

/**
 * Presenter 基础接口
 */
public interface IBasePresenter {

    /**
     * 解除与 View 的绑定
     */
    void onDetached();
}
