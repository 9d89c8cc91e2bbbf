/*
 * Declares a single no-argument callback, action(), for shake listeners to implement.
 */
package com.fenvatro.sdk.interfaces.listener;

/**
 * 摇一摇监听
 */
public interface ISensorListener {

    void action();

}
