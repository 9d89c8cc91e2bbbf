/*
 * Key names of the channel game id and game key configuration entries.
 */
package com.cynovia.game.merge.models;

/**
 * 渠道配置参数
 */
public class MetaData {
    public static final String SHELL_GAME_ID = "ShellGameId"; // 渠道游戏id
    public static final String SHELL_GAME_KEY = "ShellGameKey"; // 渠道游戏密钥
}
