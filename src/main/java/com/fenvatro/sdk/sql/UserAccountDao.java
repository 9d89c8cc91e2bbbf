/*
 * Stores and reads saved login accounts in the base_user_account table through a SQLiteOpenHelper
 * that the caller supplies. Each method checks that helper for null, looks the row up by the
 * account column, acts only on what it finds, then closes the cursor and the database. Exceptions
 * are printed or logged and never rethrown. Rows are keyed by the account text alone; auto_login
 * is written as true or false text and read back case-insensitively.
 */
package com.fenvatro.sdk.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 本地用户数据存储
 **/
public class UserAccountDao {

    /**
     * Works as an upsert: if any row already has this account, it is updated with all five values;
     * otherwise a new row is inserted and SQLite assigns its id.
     */
    public void saveAccountInfo(SQLiteOpenHelper sqLiteOpenHelper, LocalAccount account) {
        Logger.debug("insertAccountInfo --> Account : " + account);
        try {
            if (sqLiteOpenHelper == null) {
                Logger.debug("数据库初始化失败");
                return;
            }

            ContentValues contentValues = new ContentValues();
            contentValues.put("account", account.getAccount());
            contentValues.put("password", account.getPassword());
            contentValues.put("token", account.getToken());
            // Booleans are stored as the strings true and false, so the readers below can compare
            // text.
            if (account.isAutoLogin()) {
                contentValues.put("auto_login", "true");
            } else {
                contentValues.put("auto_login", "false");
            }
            contentValues.put("timestamp", account.getDate());

            // The lookup runs on the writable handle, which the insert or update then reuses.
            SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
            Cursor cursor = database.query("base_user_account", null, "account=?",
                    new String[]{account.getAccount()}, null, null, null, null);
            // Any count above zero means the account exists; the update then changes every row
            // with that account.
            if (cursor.getCount() > 0) {
                Logger.debug("数据库已存在当前用户数据，更新数据");
                database.update("base_user_account", contentValues,
                        "account=?", new String[]{account.getAccount()});
            } else {
                database.insert("base_user_account", null, contentValues);
            }
            cursor.close();
            // Because the database is closed here, the next call reopens it through the helper.
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only auto_login, and only for an existing row; an unknown account inserts nothing.
     */
    public void updateAccountAutoLoginState(SQLiteOpenHelper sqLiteOpenHelper, String account, boolean isAutoLogin) {
        Logger.debug("updateAccountAutoLoginState --> Account : " + account + " , isAutoLogin : " + isAutoLogin);
        try {
            if (sqLiteOpenHelper == null) {
                Logger.debug("数据库初始化失败");
                return;
            }
            SQLiteDatabase database = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = database.query("base_user_account", null, "account=?",
                    new String[]{account}, null, null, null, null);
            if (cursor.getCount() > 0) {
                // Switches to the writable handle before updating; the later close acts on this
                // handle.
                database = sqLiteOpenHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                if (isAutoLogin) {
                    contentValues.put("auto_login", "true");
                } else {
                    contentValues.put("auto_login", "false");
                }
                // status is the count of rows updated.
                int status = database.update("base_user_account", contentValues, "account=?",
                        new String[]{account});
                Logger.debug("Update State : " + status);
            }

            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike saveAccountInfo, this never inserts: if no row has the account, nothing is written.
     * The account column itself is not among the updated values.
     */
    public void updateAccountInfo(SQLiteOpenHelper sqLiteOpenHelper, LocalAccount account) {
        Logger.debug("updateAccountInfo --> Account : " + account);
        try {
            if (sqLiteOpenHelper == null) {
                Logger.debug("数据库初始化失败");
                return;
            }

            SQLiteDatabase database = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = database.query("base_user_account", null, "account=?",
                    new String[]{account.getAccount()}, null, null, null, null);
            if (cursor.getCount() > 0) {
                database = sqLiteOpenHelper.getWritableDatabase();

                ContentValues contentValues = new ContentValues();
                contentValues.put("password", account.getPassword());
                contentValues.put("token", account.getToken());
                if (account.isAutoLogin()) {
                    contentValues.put("auto_login", "true");
                } else {
                    contentValues.put("auto_login", "false");
                }
                contentValues.put("timestamp", account.getDate());
                database.update("base_user_account", contentValues, "account=?",
                        new String[]{account.getAccount()});
            }

            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row whose account matches, and status is that row count; an unknown account
     * skips the delete.
     */
    public void deleteAccountInfo(SQLiteOpenHelper sqLiteOpenHelper, String account) {
        Logger.debug("deleteAccountInfo --> Account : " + account);
        try {
            if (sqLiteOpenHelper == null) {
                Logger.debug("数据库初始化失败");
                return;
            }
            SQLiteDatabase database = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = database.query("base_user_account", null, "account=?",
                    new String[]{account}, null, null, null, null);
            if (cursor.getCount() > 0) {
                database = sqLiteOpenHelper.getWritableDatabase();
                int status = database.delete("base_user_account", "account=?", new String[]{account});
                Logger.debug("Delete Account : " + account + " status : " + status);
            }

            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first matching row as a LocalAccount, or null when the helper is null, no row
     * matches, or an exception is caught.
     */
    public LocalAccount getAccountInfo(SQLiteOpenHelper sqLiteOpenHelper, String account) {
        Logger.debug("getAccountInfo --> Account : " + account);
        try {
            if (sqLiteOpenHelper == null) {
                Logger.debug("数据库初始化失败");
                return null;
            }

            SQLiteDatabase database = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = database.query("base_user_account", null, "account=?",
                    new String[]{account}, null, null, null, null);
            if (cursor.getCount() > 0) {
                Logger.debug("getCount : " + cursor.getCount());
                Logger.debug("getColumnNames : " + Arrays.toString(cursor.getColumnNames()));

                // The cursor starts before the first row, so this single move lands on the first
                // match; any further matches are ignored.
                cursor.moveToNext();

                LocalAccount localAccount = new LocalAccount();
                localAccount.setAccount(cursor.getString(cursor.getColumnIndex("account")));
                localAccount.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                localAccount.setToken(cursor.getString(cursor.getColumnIndex("token")));
                // Lower-casing with Locale.ROOT keeps the check independent of the device
                // language, so True or TRUE also count as auto-login; any other text is false.
                localAccount.setAutoLogin(cursor.getString(cursor.getColumnIndex("auto_login")).toLowerCase(Locale.ROOT).equals("true"));
                localAccount.setDate(cursor.getString(cursor.getColumnIndex("timestamp")));

                cursor.close();
                database.close();
                return localAccount;
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Never returns null: an empty list comes back for a null helper, an empty table or an
     * exception, and rows read before an exception are kept.
     */
    public List<LocalAccount> loadAccountData(SQLiteOpenHelper sqLiteOpenHelper) {
        List<LocalAccount> accountData = new ArrayList<>();
        try {
            if (sqLiteOpenHelper == null) {
                Logger.debug("数据库初始化失败");
                return accountData;
            }
            SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getReadableDatabase();
            // Orders by the negated timestamp. SQLite converts the text to a number, so larger
            // numeric timestamps come first (for example, 1700 before 1600), and text with no
            // leading number counts as 0.
            Cursor cursor = sqLiteDatabase.query("base_user_account", null, null,
                    null, null, null, "-timestamp", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    LocalAccount account = new LocalAccount();
                    account.setAccount(cursor.getString(cursor.getColumnIndex("account")));
                    account.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                    account.setToken(cursor.getString(cursor.getColumnIndex("token")));
                    account.setAutoLogin(cursor.getString(cursor.getColumnIndex("auto_login")).toLowerCase(Locale.ROOT).equals("true"));
                    account.setDate(cursor.getString(cursor.getColumnIndex("timestamp")));

                    // Skips an account equal to one already listed, as judged by
                    // LocalAccount.equals, so the first copy in this order wins.
                    if (!accountData.contains(account)) {
                        accountData.add(account);
                    }
                }

            }
            cursor.close();
            sqLiteDatabase.close();
        } catch (Exception e) {
            // Logged through Logger.error rather than printed, and the partly filled list is still
            // returned.
            Logger.error(e);
        }
        return accountData;
    }
}
