/*
 * Runs a consumer loop that takes queued tasks from TaskManager and hands each to a one-thread
 * executor. stop() sets a flag, after which the loop drains what is left, submits it, and shuts
 * the executor down.
 */
package com.zennerel.extension.eventtracking.core.tasks;

import com.zennerel.extension.eventtracking.manager.TaskManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManagerThread implements Runnable {

  private volatile boolean isStop = false;
  private static final int POOL_SIZE = 1;

  /**
   * One core and max thread with an unbounded queue, so tasks run one at a time in submission
   * order.
   */
  private final ExecutorService mExecutorService = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 0L, TimeUnit.MILLISECONDS,
      new LinkedBlockingQueue(), new ThreadFactory() {
    @Override
    public Thread newThread(Runnable r) {
      return new Thread(r, "TaskManagerThread");
    }
  });

  @Override
  public void run() {
    try {
      while (!isStop) {
        Runnable task = TaskManager.getInstance().takeEvent();
        mExecutorService.execute(task);
      }
      // stop时，执行所有剩余调度任务
      while (true) {
        Runnable task = TaskManager.getInstance().pollEvent();
        if (task == null) {
          break;
        }
        mExecutorService.execute(task);
      }
      // Tasks already submitted still run after shutdown; only new submissions are refused.
      mExecutorService.shutdown();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void stop() {
    // Volatile so the loop thread sees the change; the flag is checked only between takes.
    isStop = true;
    if (TaskManager.getInstance().isEmpty()) {
      // TaskManagerThread is blocked on takeEvent, exit while-loop
      TaskManager.getInstance().putEvent(() -> {
      });

    }
  }

  public boolean isStop() {
    return isStop;
  }
}
