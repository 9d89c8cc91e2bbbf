/*
 * Receives the username and password the player entered for in-game login.
 */
package com.zennerel.sdk.interfaces.emergency;

/**
 * 游戏内验证登录回调（账号、密码）
 */
public interface ILoginCallback {

    void onLogin(String username, String password);
}
