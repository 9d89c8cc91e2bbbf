package com.zennerel.extension.common.utils;

/**
 * 缓存工具：与壳工程基础库的同名工具相同，直接沿用
 */
public class SharedPreferencesUtils extends com.cynovia.base.utils.SharedPreferencesUtils {
}
