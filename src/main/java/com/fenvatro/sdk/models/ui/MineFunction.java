/*
 * Bare constants naming functions; ordinals follow declaration order, so reordering changes them.
 */
package com.fenvatro.sdk.models.ui;

public enum MineFunction {

    CustomerServer,

    VIP,

    UserTreaty,

    UserPrivacy,

    UserInfoManifest,

    DataSharing,

    UserLogout
}
