package com.cynovia.base.models.dialog;

public enum DialogType {
    /* 悬浮窗样式 */
    FloatView,

    /* 正常类型 */
    Normal,

    /* 自动登录类型 */
    AutoLogin
}
