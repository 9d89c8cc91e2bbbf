package com.cynovia.base.interfaces;

/**
 * 倒计时监听
 */
public interface ICountDownListener {

    /**
     * 倒计时结束
     */
    void onFinish();

    /**
     * 倒计时中
     *
     * @param second 剩余秒数
     */
    void onTick(long second);
}
