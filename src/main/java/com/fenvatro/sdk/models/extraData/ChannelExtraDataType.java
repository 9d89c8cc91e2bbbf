/*
 * The role-report event types; MergeChannelAdapter maps to them by constant name.
 */
package com.fenvatro.sdk.models.extraData;

/**
 * 角色信息上报类型
 */
public enum ChannelExtraDataType {

    SelectServer,

    CreateRole,

    EnterGame,

    LevelUp,

    ExitGame
}
