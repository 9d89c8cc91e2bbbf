/*
 * Adds onShowMessage to the success and failure callbacks, for the case where the exchange
 * conditions are not met.
 */
package com.fenvatro.sdk.interfaces.callback;

/**
 * 红包兑换回调，未达到兑换条件时通过 onShowMessage 返回提示
 */
public interface IPacketExchangeCallback extends IApiCallback {

    void onShowMessage(String message);

}
