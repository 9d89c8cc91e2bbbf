/*
 * Mutable account record that UserAccountDao writes to and reads from the local table. Identity
 * rests on the account name alone, which the DAO relies on to drop duplicate rows.
 */
package com.cynovia.base.models.account;

import java.util.Objects;

/**
 * Description : 本地保存的账号 Bean
 */
public class LocalAccount {

    // 账号
    private String account;

    // 密码
    private String password;

    // 令牌
    private String token;

    // 是否自动登录
    private boolean autoLogin;

    // 保存时间
    private String date;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    /**
     * Stored in the table as the text "true" or "false".
     */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public String getDate() {
        return date;
    }

    /**
     * Saved to the timestamp column, which loadAccountData sorts on numerically.
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 同一账号视为同一条记录
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalAccount)) {
            return false;
        }
        // Compares only account, so records with different passwords or tokens are equal if they
        // share a name. Two records with a null account are also equal.
        return Objects.equals(account, ((LocalAccount) o).account);
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, keeping hash-based collections consistent with it.
        return Objects.hashCode(account);
    }


    @Override
    public String toString() {
        return "LocalAccount{" +
                "account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", autoLogin=" + autoLogin +
                ", date='" + date + '\'' +
                '}';
    }
}
