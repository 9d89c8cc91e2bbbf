/*
 * Serializes access to the event database: every instance method is synchronized on the single
 * instance, and each forwards the shared DBHelper to a TrackEventDao. init must run first with a
 * Context, because until then the helper and the dao are null. Later init calls return early, so
 * the first Context passed is the one kept.
 */
package com.zennerel.extension.eventtracking.manager;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennerel.extension.eventtracking.db.TrackEventDao;
import com.zennerel.extension.eventtracking.models.TrackEvent;
import com.zennerel.extension.eventtracking.utils.DBHelper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class DBManager {

    private static final DBManager INSTANCE = new DBManager();

    private SQLiteOpenHelper mSQLiteHelper;
    private TrackEventDao mTrackEventDao;

    private final AtomicBoolean initialized = new AtomicBoolean(false);

    public static DBManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized.get()) {
            return;
        }

        mSQLiteHelper = new DBHelper(context);
        mTrackEventDao = new TrackEventDao();
        // Set only after both objects exist, so a throwing constructor leaves the manager
        // uninitialized and init can be retried.
        initialized.compareAndSet(false, true);
    }

    public synchronized void saveEvents(TrackEvent events) {
        mTrackEventDao.saveEvents(mSQLiteHelper, events);
    }

    public synchronized List<TrackEvent> loadLastRecord() {
        return mTrackEventDao.loadLastRecord(mSQLiteHelper);
    }

    public synchronized void deleteEvents(Set<String> dbIds) {
        mTrackEventDao.deleteEvents(mSQLiteHelper, dbIds);
    }

    public synchronized void logDB(Context context) {
        mTrackEventDao.logEventTable(mSQLiteHelper);
    }
}
