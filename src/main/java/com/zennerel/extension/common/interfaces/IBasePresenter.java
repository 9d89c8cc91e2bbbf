package com.zennerel.extension.common.interfaces;

/**
 * Presenter 基础接口
 */
public interface IBasePresenter {

    /**
     * 解除与界面的绑定
     */
    void onDetached();
}
