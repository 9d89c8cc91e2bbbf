package com.cynovia.base.interfaces;

/**
 * 摇一摇监听
 */
public interface ISensorListener {

    /**
     * 触发摇一摇
     */
    void action();
}
