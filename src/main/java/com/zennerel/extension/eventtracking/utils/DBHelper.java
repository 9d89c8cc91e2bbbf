/*
 * Opens the events SQLite file named in DBConstants. On first creation it builds the single event
 * table: an autoincrement integer id plus columns for session, event, uid, timestamp and
 * properties. When the schema version changes, onUpgrade runs and leaves the existing table as it
 * is.
 */
package com.zennerel.extension.eventtracking.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennerel.extension.eventtracking.models.DBConstants;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, DBConstants.DB_NORMAL_EVENTS, null,
              DBConstants.DB_VERSION_NORMAL_EVENTS);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {

            // A failure here is logged instead of thrown, so the database still opens without the
            // table and later queries against it fail.
            db.execSQL("create table " + DBConstants.TABLE_NORMAL_EVENT + " (" //t_normal_event
                               + "id integer primary key autoincrement, " //PrimaryKey + AutoIncrement
                               + DBConstants.TableName.SESSION_ID + " varchar(50), " //t_normal_event.session_id
                               + DBConstants.TableName.EVENT_ID + " varchar(50), " //t_normal_event.event_id
                               + DBConstants.TableName.UID + " varchar(50), " //t_normal_event.uid
                               + DBConstants.TableName.TIMESTAMP + " varchar(20), " //t_normal_event.timestamp
                               + DBConstants.TableName.PROPERTIES + " text" //t_normal_event.properties
                               + ")");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
