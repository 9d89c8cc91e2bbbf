/*
 * Opens the local SQLite file and creates the single base_user_account table that the DAO reads
 * and writes; later version changes only log.
 */
package com.fenvatro.sdk.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.fenvatro.sdk.utils.Logger;

public class SqlDataBaseHelper extends SQLiteOpenHelper {

    public SqlDataBaseHelper(Context context) {
        // Fixed file name and version 1; SQLiteOpenHelper calls onCreate only when the file is
        // first created.
        this(context, "Base5aw.db", null, 1);
    }

    public SqlDataBaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // id is an integer primary key, so SQLite fills it on insert. SQLite does not enforce
            // the varchar sizes, and auto_login holds the text true or false.
            String sqlQuery = "create table " + "base_user_account" + " " +
                    "(id integer primary key, " +
                    "account varchar(20), " +
                    "password varchar(20), " +
                    "token varchar(50), " +
                    "auto_login varchar(10), " +
                    "timestamp varchar(20))";
            db.execSQL(sqlQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug("Sql --> onUpgrade , OldVersion : " + oldVersion + " , NewVersion : " + newVersion);
    }
}
