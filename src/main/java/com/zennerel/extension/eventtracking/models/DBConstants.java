/*
 * Names the SQLite database file, its schema version and the event table's column names, which
 * DBHelper uses to build the table.
 */
package com.zennerel.extension.eventtracking.models;

public class DBConstants {

    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call DBHelper.onUpgrade on an existing
     * database.
     */
    public static final int DB_VERSION_NORMAL_EVENTS = 1;

    public static final String DB_NORMAL_EVENTS = "normal_events.db";

    public static final String TABLE_NORMAL_EVENT = "t_normal_event";

    public static class TableName {

        public static final String DB_ID = "db_id";
        public static final String UID = "uid";

        public static final String SESSION_ID = "session_id";
        public static final String EVENT_ID = "event_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String PROPERTIES = "properties";
    }
}
