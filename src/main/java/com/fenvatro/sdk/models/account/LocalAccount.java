/*
 * A model of one account saved on the device, identified by its account name alone. equals and
 * hashCode both use only that name. So two records with the same name but a different password,
 * token or date count as the same entry in sets, maps and list lookups. toString masks the
 * password.
 */
package com.fenvatro.sdk.models.account;

import java.util.Objects;

/**
 * 本地保存的账号（SQL base_user_account），以账号名区分
 */
public class LocalAccount {

    private String account;

    private String password;

    private String token;

    /**
     * A newly built account starts with false until setAutoLogin is called.
     */
    private boolean autoLogin;

    /**
     * 最后登录时间，毫秒时间戳文本
     */
    private String date;

    public LocalAccount() {
    }

    @Override
    public String toString() {
        return "LocalAccount{" +
                "account='" + account + '\'' +
                ", password='******'" +
                ", token='" + token + '\'' +
                ", autoLogin=" + autoLogin +
                ", date='" + date + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalAccount)) {
            return false;
        }
        // Objects.equals makes two accounts with null names equal, and Objects.hashCode gives 0
        // for null, so equals and hashCode stay consistent.
        return Objects.equals(account, ((LocalAccount) o).account);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(account);
    }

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

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
