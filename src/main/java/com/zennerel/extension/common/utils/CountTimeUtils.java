/*
 * Re-exports the base library's countdown timer in this package, passing the millisecond duration
 * and the listener through unchanged.
 */
package com.zennerel.extension.common.utils;

import com.zennerel.extension.common.interfaces.ICountDownListener;

/**
 * 倒计时工具：与壳工程基础库的同名工具相同，直接沿用
 */
public class CountTimeUtils extends com.cynovia.base.utils.CountTimeUtils {

    public CountTimeUtils(long millSecond, ICountDownListener listener) {
        super(millSecond, listener);
    }
}
