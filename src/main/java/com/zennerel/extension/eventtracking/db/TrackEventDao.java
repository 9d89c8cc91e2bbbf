/*
 * Reads and writes tracked events in the t_normal_event SQLite table through a caller-supplied
 * open helper. Each method opens its own database handle and closes it on return, returns early
 * (or null) when the helper is missing, and logs errors instead of throwing them. Saving skips a
 * row already present for the same event id and timestamp. Loading turns rows back into TrackEvent
 * objects carrying their row id, which deleteEvents later uses to remove sent rows.
 */
package com.zennerel.extension.eventtracking.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennerel.extension.eventtracking.models.TrackEvent;
import com.zennerel.extension.eventtracking.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackEventDao {

  public void saveEvents(SQLiteOpenHelper mDBOpenHelper, TrackEvent event) {
    if (mDBOpenHelper == null) {
      Logger.log("数据库初始化失败");
      return;
    }
    try (SQLiteDatabase db = mDBOpenHelper.getWritableDatabase()) {
      ContentValues values = new ContentValues();
      values.put("session_id", event.getSessionId());
      values.put("event_id", event.getEventId());
      values.put("uid", event.getUid());
      values.put("timestamp", event.getTimestamp());
      // getProperties() must be non-null here; a null would throw, be caught below and only
      // logged, so the event is not stored.
      values.put("properties", event.getProperties().toString());

      // 事件去重
      try (Cursor returnCursor = db.query("t_normal_event",
          null,
          String.format("%s=? and %s=?", "event_id", "timestamp"),
          new String[] {event.getEventId(), event.getTimestamp()}, null, null, null, null)) {
        // A row with the same event_id and timestamp counts as the same event: saving event X at
        // timestamp T twice leaves one row.
        if (returnCursor.getCount() > 0) {
          return;
        }
      }

      db.insert("t_normal_event", null, values);
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  public List<TrackEvent> loadLastRecord(SQLiteOpenHelper mDBOpenHelper) {
    // Default batch size: at most 20 rows per load.
    return loadLastRecord(mDBOpenHelper, 20);
  }

  public List<TrackEvent> loadLastRecord(SQLiteOpenHelper mDBOpenHelper, int recordCount) {
    if (mDBOpenHelper == null) {
      Logger.log("数据库初始化失败");
      // Null here, versus an empty list when the table is empty; callers must handle both.
      return null;
    }
    List<TrackEvent> events = new ArrayList<>();
    try (SQLiteDatabase db = mDBOpenHelper.getReadableDatabase();
        Cursor returnCursor = db.query("t_normal_event",
            null, null,
            null, null, null, null,
            String.format("%s", recordCount)
        )) {
      if (returnCursor.getCount() > 0) {
        while(returnCursor.moveToNext()) {
          // The row id is kept on the event so a successful upload can delete exactly this row.
          String dbId = returnCursor.getString(returnCursor.getColumnIndex("id"));
          String sessionId = returnCursor.getString(returnCursor.getColumnIndex("session_id"));
          String eventId = returnCursor.getString(returnCursor.getColumnIndex("event_id"));
          String uid = returnCursor.getString(returnCursor.getColumnIndex("uid"));
          String timestamp = returnCursor.getString(returnCursor.getColumnIndex("timestamp"));
          String propertiesStr = returnCursor.getString(returnCursor.getColumnIndex("properties"));
          // Malformed stored JSON throws JSONException, ending the loop; events read before that
          // row are still returned.
          JSONObject properties = new JSONObject(propertiesStr);

          TrackEvent event = new TrackEvent();
          event.setDbId(dbId);
          event.setSessionId(sessionId);
          event.setUid(uid);
          event.setEventId(eventId);
          event.setTimestamp(timestamp);
          event.setProperties(properties);
          events.add(event);
        }
      }
    } catch (JSONException e) {
      Logger.error(e);
    }
    return events;
  }

  /**
   * Issues one DELETE per id; an empty set deletes nothing.
   */
  public void deleteEvents(SQLiteOpenHelper mDBOpenHelper, Set<String> ids) {
    if (mDBOpenHelper == null) {
      Logger.log("数据库初始化失败");
      return;
    }
    try (SQLiteDatabase db = mDBOpenHelper.getWritableDatabase()) {
      for (String id : ids) {
        db.delete("t_normal_event",
            "id=?", new String[] {id});
        // Logged after each delete call, whether or not a row matched the id.
        Logger.log("deleteEvents success, id = " + id);
      }
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  /**
   * Writes every row to the log, with no limit on row count.
   */
  public void logEventTable(SQLiteOpenHelper mDBOpenHelper) {
    if (mDBOpenHelper == null) {
      Logger.log("数据库初始化失败");
      return;
    }
    try (SQLiteDatabase db = mDBOpenHelper.getReadableDatabase();
        Cursor returnCursor = db.query("t_normal_event",
            null, null,
            null, null, null, null, null
        )) {
      if (returnCursor.getCount() > 0) {
        while(returnCursor.moveToNext()) {
          String dbId = returnCursor.getString(returnCursor.getColumnIndex("id"));
          String sessionId = returnCursor.getString(returnCursor.getColumnIndex("session_id"));
          String eventId = returnCursor.getString(returnCursor.getColumnIndex("event_id"));
          String uid = returnCursor.getString(returnCursor.getColumnIndex("uid"));
          String timestamp = returnCursor.getString(returnCursor.getColumnIndex("timestamp"));
          String properties = returnCursor.getString(returnCursor.getColumnIndex("properties"));
          Logger.log(String.format("Event = [id: %s, sessionId: %s, eventId: %s, uid: %s, timestamp: %s, properties: %s]",
              dbId,
              sessionId,
              eventId,
              uid,
              timestamp,
              properties));
        }
      }
    } catch (Exception e) {
      Logger.error(e);
    }
  }
}
