package com.zennerel.extension.common.models;

/**
 * BaseDialog 的窗口类型
 */
public enum DialogType {
    /** 居中显示，横屏宽度为屏幕一半，竖屏为屏幕的 9/10 */
    Normal,

    /** 铺满全屏 */
    FullScreen
}
