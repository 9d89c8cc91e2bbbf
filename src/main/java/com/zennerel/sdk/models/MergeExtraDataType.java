package com.zennerel.sdk.models;

/**
 * 角色信息上报类型
 */
public enum MergeExtraDataType {
    // 选择服务器
    SelectServer,
    // 创建角色
    CreateRole,
    // 进入游戏
    EnterGame,
    // 角色升级
    LevelUp,
    // 离开游戏
    ExitGame
}
