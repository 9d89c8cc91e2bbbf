/*
 * Creates the local account table on first open. Table name, file name and version all come from
 * Constants.
 */
package com.cynovia.base.channel.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cynovia.base.channel.utils.Logger;
import com.cynovia.base.models.Constants;

/**
 * 本地数据库
 */
public class SqlDataBaseHelper extends SQLiteOpenHelper {

    public SqlDataBaseHelper(Context context) {
        super(context, Constants.SQL_NAME, null, Constants.SQL_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // auto_login holds the text "true" or "false", and timestamp is text as well. A
            // failure here is only logged, so the table can be left missing.
            db.execSQL("create table " + Constants.SQL_TABLE_USER_ACCOUNT_NAME + " " +
                    "(id integer primary key, " +
                    "account varchar(20), " +
                    "password varchar(20), " +
                    "token varchar(50), " +
                    "auto_login varchar(10), " +
                    "timestamp varchar(20))");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs the change. Raising SQL_VERSION leaves the existing table and rows as they
        // are.
        Logger.log("Sql --> onUpgrade , OldVersion : " + oldVersion + " , NewVersion : " + newVersion);
    }
}
