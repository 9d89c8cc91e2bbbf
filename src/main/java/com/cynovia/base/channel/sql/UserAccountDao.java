/*
 * Reads and writes saved accounts in the table that SqlDataBaseHelper creates, keyed by the
 * account column. Each method opens the database from the helper, does one operation and closes
 * it, so no connection is held between calls. Rows map to LocalAccount through toValues and
 * fromCursor.
 */
package com.cynovia.base.channel.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cynovia.base.channel.utils.Logger;
import com.cynovia.base.models.Constants;
import com.cynovia.base.models.account.LocalAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地用户数据存储
 **/
public class UserAccountDao {

    private static final String TABLE = Constants.SQL_TABLE_USER_ACCOUNT_NAME;

    /**
     * 保存账号，已存在则更新
     */
    public void saveAccountInfo(SqlDataBaseHelper helper, LocalAccount account) {
        Logger.log("saveAccountInfo --> Account : " + account);
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = toValues(account);
        values.put("account", account.getAccount());
        // The schema has no unique constraint on account, so this update-then-insert is what keeps
        // one row per account. If the update matches 0 rows, a new row is inserted. If it matches
        // 1 row, that row is overwritten.
        if (database.update(TABLE, values, "account=?", new String[]{account.getAccount()}) == 0) {
            database.insert(TABLE, null, values);
        }
        database.close();
    }

    public void updateAccountAutoLoginState(SqlDataBaseHelper helper, String account, boolean autoLogin) {
        Logger.log("updateAccountAutoLoginState --> Account : " + account + " , AutoLogin : " + autoLogin);
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("auto_login", String.valueOf(autoLogin));
        // Writes the same "true"/"false" text that fromCursor parses. An unknown account updates
        // nothing.
        database.update(TABLE, values, "account=?", new String[]{account});
        database.close();
    }

    public void updateAccountInfo(SqlDataBaseHelper helper, LocalAccount account) {
        Logger.log("updateAccountInfo --> Account : " + account);
        SQLiteDatabase database = helper.getWritableDatabase();
        // toValues leaves out the account column, so the key is never rewritten. An account with
        // no row is silently not saved.
        database.update(TABLE, toValues(account), "account=?", new String[]{account.getAccount()});
        database.close();
    }

    public void deleteAccountInfo(SqlDataBaseHelper helper, String account) {
        Logger.log("deleteAccountInfo --> Account : " + account);
        SQLiteDatabase database = helper.getWritableDatabase();
        database.delete(TABLE, "account=?", new String[]{account});
        database.close();
    }

    /**
     * 查询账号，不存在时返回 null
     */
    public LocalAccount getAccountInfo(SqlDataBaseHelper helper, String account) {
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.query(TABLE, null, "account=?", new String[]{account}, null, null, null);
        // Only the first matching row is read.
        LocalAccount localAccount = cursor.moveToNext() ? fromCursor(cursor) : null;
        cursor.close();
        database.close();
        return localAccount;
    }

    /**
     * 加载全部账号，最近保存的在前
     */
    public List<LocalAccount> loadAccountData(SqlDataBaseHelper helper) {
        List<LocalAccount> accountData = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        // The ordering key negates timestamp, so numeric text sorts newest first. For example,
        // "200" becomes -200 and sorts before "100", which becomes -100.
        Cursor cursor = database.query(TABLE, null, null, null, null, null, "-timestamp");
        while (cursor.moveToNext()) {
            LocalAccount account = fromCursor(cursor);
            // contains uses LocalAccount.equals, which compares only the account. The first row
            // seen, which is the newest, is kept and later duplicates are dropped.
            if (!accountData.contains(account)) {
                accountData.add(account);
            }
        }
        cursor.close();
        database.close();
        return accountData;
    }

    /**
     * The account key is left out on purpose: updates match on it instead of setting it.
     */
    private ContentValues toValues(LocalAccount account) {
        ContentValues values = new ContentValues();
        values.put("password", account.getPassword());
        values.put("token", account.getToken());
        values.put("auto_login", String.valueOf(account.isAutoLogin()));
        values.put("timestamp", account.getDate());
        return values;
    }

    private LocalAccount fromCursor(Cursor cursor) {
        LocalAccount account = new LocalAccount();
        account.setAccount(cursor.getString(cursor.getColumnIndexOrThrow("account")));
        account.setPassword(cursor.getString(cursor.getColumnIndexOrThrow("password")));
        account.setToken(cursor.getString(cursor.getColumnIndexOrThrow("token")));
        // Any value other than "true", in any case, reads as false. That includes null.
        account.setAutoLogin("true".equalsIgnoreCase(cursor.getString(cursor.getColumnIndexOrThrow("auto_login"))));
        account.setDate(cursor.getString(cursor.getColumnIndexOrThrow("timestamp")));
        return account;
    }
}
