/*
 * Receives which of the message dialog's two buttons was pressed.
 */
package com.zennerel.sdk.interfaces.dialog;

/**
 * 消息弹框按钮回调
 */
public interface IMessageDialogCallback {

    void onCancelClick();

    void onSubmitClick();
}
