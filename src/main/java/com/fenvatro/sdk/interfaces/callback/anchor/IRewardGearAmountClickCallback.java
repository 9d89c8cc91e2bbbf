/*
 * The chosen amount is passed as text, not a number.
 */
package com.fenvatro.sdk.interfaces.callback.anchor;

/**
 * 主播红包档位金额选择回调
 */
public interface IRewardGearAmountClickCallback {

    void click(String amount);

}
