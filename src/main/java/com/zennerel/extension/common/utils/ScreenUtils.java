package com.zennerel.extension.common.utils;

/**
 * 屏幕工具：与壳工程基础库的同名工具相同，直接沿用
 */
public class ScreenUtils extends com.cynovia.base.utils.ScreenUtils {
}
