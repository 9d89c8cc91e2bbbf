/*
 * Runs an incoming event through wrapping and then storage; sending is separate and happens only
 * when sendData() is called.
 */
package com.zennerel.extension.eventtracking.core.processors;

import com.zennerel.extension.eventtracking.models.TrackEvent;

public class TrackEventProcessor {

  private WrapDataProcessor mWrapDataProcessor;
  private StoreDataProcessor mStoreDataProcessor;
  private SendDataProcessor mSendDataProcessor;

  public TrackEventProcessor() {
    mWrapDataProcessor = new WrapDataProcessor();
    mStoreDataProcessor = new StoreDataProcessor();
    mSendDataProcessor = new SendDataProcessor();
  }

  public void process(TrackEvent event) {
    // Wrapping must come first: it guarantees a non-null properties object, which storing
    // serializes.
    wrapData(event);
    storeData(event);
  }

  private void wrapData(TrackEvent event) {
    mWrapDataProcessor.process(event);
  }

  private void storeData(TrackEvent event) {
    mStoreDataProcessor.process(event);
  }

  public void sendData() {
    mSendDataProcessor.process();
  }
}
