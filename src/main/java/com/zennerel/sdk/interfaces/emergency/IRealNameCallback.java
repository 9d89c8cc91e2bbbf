/*
 * Receives credentials plus name and ID number entered for in-game real-name verification.
 */
package com.zennerel.sdk.interfaces.emergency;

/**
 * 游戏内验证实名回调（账号、密码、姓名、身份证号）
 */
public interface IRealNameCallback {

    void onRealName(String username, String password, String name, String idCode);
}
