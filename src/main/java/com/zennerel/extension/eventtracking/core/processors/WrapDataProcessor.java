/*
 * Prepares an event for storage by making sure it carries a properties object.
 */
package com.zennerel.extension.eventtracking.core.processors;

import com.zennerel.extension.eventtracking.models.TrackEvent;

import org.json.JSONObject;

public class WrapDataProcessor {

  public void process(TrackEvent event) {
    appendDefaultProperties(event);
  }

  private void appendDefaultProperties(TrackEvent event) {
    JSONObject properties = event.getProperties();
    // An event with no properties gets an empty JSON object, so storing writes "{}".
    if (properties == null) {
      properties = new JSONObject();
    }

    event.setProperties(properties);
  }

}
