package com.zennerel.extension.common.interfaces.ui;

/**
 * P 系列 View 基础接口
 */
public interface IPBaseView {

    /**
     * 显示加载框
     *
     * @param message 加载提示
     */
    void showLoading(String message);

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 显示提示消息
     *
     * @param message 消息内容
     */
    void toastMessage(String message);

    /**
     * 关闭界面
     */
    void dismiss();
}
