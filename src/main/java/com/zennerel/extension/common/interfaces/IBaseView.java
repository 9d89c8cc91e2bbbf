package com.zennerel.extension.common.interfaces;

/**
 * View 基础接口
 */
public interface IBaseView {

    /**
     * 关闭界面
     */
    void dismiss();
}
