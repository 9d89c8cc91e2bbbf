/*
 * Periodically queues an upload of stored events. start() creates a single-thread scheduler that
 * fires at once and then every interval minutes. Each tick does not upload itself but hands a
 * SendDataProcessor run to the TaskManager queue, so the upload runs on that queue's worker.
 */
package com.zennerel.extension.eventtracking.core;

import com.zennerel.extension.eventtracking.core.processors.SendDataProcessor;
import com.zennerel.extension.eventtracking.manager.TaskManager;
import com.zennerel.extension.eventtracking.utils.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UploadTrackEventTask {

  /**
   * Minutes between ticks; read only when start() schedules, so setInterval after start has no
   * effect until start() runs again.
   */
  private int interval = 1;
  private ScheduledExecutorService mScheduledExecutorService;

  final SendDataProcessor mSendDataProcessor;

  public UploadTrackEventTask() {
    mSendDataProcessor = new SendDataProcessor();
  }

  public void setInterval(int interval) {
    this.interval = interval;
  }

  public void start() {
    if (mSendDataProcessor == null) {
      Logger.log("UploadTrackEventTask # mSendDataProcessor is null");
      return;
    } else {
      Logger.log("UploadTrackEventTask # start");
    }
    // Shutting down the previous scheduler keeps a second start() from leaving two timers running.
    if (mScheduledExecutorService != null) {
      mScheduledExecutorService.shutdown();
    }

    mScheduledExecutorService = Executors.newScheduledThreadPool(1);
    mScheduledExecutorService.scheduleAtFixedRate(
        new Runnable() {
          @Override
          public void run() {
            TaskManager.getInstance().putEvent(() -> mSendDataProcessor.process());
          }
        },
        0,
        interval,
        TimeUnit.MINUTES
    );
  }

  private void stop() {
    if (mScheduledExecutorService != null) {
      mScheduledExecutorService.shutdown();
    }
  }
}
