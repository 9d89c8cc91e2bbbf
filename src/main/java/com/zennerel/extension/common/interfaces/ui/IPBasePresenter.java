package com.zennerel.extension.common.interfaces.ui;

/**
 * P 系列 Presenter 基础接口
 */
public interface IPBasePresenter {

    /**
     * 解除与界面的绑定
     */
    void onDetached();
}
