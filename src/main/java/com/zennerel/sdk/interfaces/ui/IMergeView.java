package com.zennerel.sdk.interfaces.ui;

import com.zennerel.extension.common.interfaces.IBaseView;

/**
 * UI层消息处理接口
 */
public interface IMergeView extends IBaseView {

    /**
     * 显示提示消息
     *
     * @param message 消息内容
     */
    void toastMessage(String message);

}
