/*
 * Persists one event by passing it to the DBManager singleton.
 */
package com.zennerel.extension.eventtracking.core.processors;

import com.zennerel.extension.eventtracking.manager.DBManager;
import com.zennerel.extension.eventtracking.models.TrackEvent;

public class StoreDataProcessor {

  public void process(TrackEvent event) {
    DBManager.getInstance().saveEvents(event);
  }

}
