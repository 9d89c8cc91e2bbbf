package com.zennerel.extension.common.interfaces;

/**
 * 倒计时监听器
 */
public interface ICountDownListener {

    /**
     * 计时中
     *
     * @param sec 剩余秒数
     */
    void onTick(long sec);

    /**
     * 计时完成
     */
    void onFinish();
}
