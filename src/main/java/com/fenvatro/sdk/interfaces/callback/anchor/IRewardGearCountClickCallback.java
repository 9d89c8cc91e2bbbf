/*
 * The count is a boxed Integer, so an implementation has to allow for null.
 */
package com.fenvatro.sdk.interfaces.callback.anchor;

/**
 * 主播红包档位个数选择回调
 */
public interface IRewardGearCountClickCallback {

    void click(Integer count);

}
