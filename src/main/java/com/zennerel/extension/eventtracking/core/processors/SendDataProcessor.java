/*
 * Uploads a batch of stored events, then removes from the database only the ids the API reports as
 * sent.
 */
package com.zennerel.extension.eventtracking.core.processors;

import com.zennerel.extension.common.interfaces.Func;
import com.zennerel.extension.eventtracking.manager.ApiManager;
import com.zennerel.extension.eventtracking.manager.DBManager;
import com.zennerel.extension.eventtracking.models.TrackEvent;

import java.util.List;
import java.util.Set;

public class SendDataProcessor {

  public void process() {
    List<TrackEvent> events = loadStoredEvents();
    // Null comes back when the database helper is missing; both null and empty skip the network
    // call.
    if (events == null || events.size() == 0) {
      return;
    }
    sendEvents(events);
  }

  private List<TrackEvent> loadStoredEvents() {
    return DBManager.getInstance().loadLastRecord();
  }

  private void deleteEvents(Set<String> ids) {
    DBManager.getInstance().deleteEvents(ids);
  }

  private void sendEvents(List<TrackEvent> events) {
    ApiManager.getInstance().sendEvents(events, new Func<Set<String>, String>() {
      @Override
      public void onSuccess(Set<String> ids) {
        // 上传成功后删除事件
        deleteEvents(ids);
      }

      // Nothing is deleted on failure, so the rows stay stored and a later process() can load and
      // send them again.
      @Override
      public void onFailure(String error) {

      }
    });
  }


}
