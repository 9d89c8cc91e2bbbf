package com.zennerel.extension.common.interfaces;

/**
 * 倒计时监听器（onTick 剩余秒数，onFinish 计时完成），与壳工程基础库的监听器相同
 */
public interface ICountDownListener extends com.cynovia.base.interfaces.ICountDownListener {
}
