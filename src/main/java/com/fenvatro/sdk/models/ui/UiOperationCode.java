/*
 * Bare operation codes with no values; each ordinal follows declaration order.
 */
package com.fenvatro.sdk.models.ui;

public enum UiOperationCode {

    Pay,

    UserLogout,

    FloatDialog,

    RedPacketFloatMain,

    FloatWeb,

    VIP,

    SwitchAccount,

    Opening,

    AccountLogout
}
