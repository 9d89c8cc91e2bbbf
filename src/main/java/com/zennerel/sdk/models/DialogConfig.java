/*
 * Settings for a message dialog. The message and whether to show the cancel button are fixed at
 * construction, while the two button texts are optional and stay null until set.
 */
package com.zennerel.sdk.models;

/**
 * 消息弹框配置
 */
public class DialogConfig {

    private final boolean showCancel;
    private final String message;
    private String cancelText;
    private String submitText;

    /**
     * 显示取消按钮
     */
    public DialogConfig(String message) {
        // Delegates with showCancel set to true, so dialogs built with only a message show both
        // buttons.
        this(true, message);
    }

    public DialogConfig(boolean showCancel, String message) {
        this.showCancel = showCancel;
        this.message = message;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public String getMessage() {
        return message;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getSubmitText() {
        return submitText;
    }

    public void setSubmitText(String submitText) {
        this.submitText = submitText;
    }
}
