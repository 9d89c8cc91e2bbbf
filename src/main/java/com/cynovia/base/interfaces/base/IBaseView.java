package com.cynovia.base.interfaces.base;

/**
 * View 基础接口
 */
public interface IBaseView {

    /**
     * 展示提示
     */
    void showToast(String msg);

    /**
     * 展示加载框
     */
    void showLoading(String message);

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 关闭界面
     */
    void dismiss();
}
