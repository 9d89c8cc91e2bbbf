/*
 * Keeps one unbounded FIFO queue of Runnables, filled with putEvent and drained by a consumer.
 * takeEvent blocks until a task arrives, while pollEvent returns null at once when the queue is
 * empty. An interrupt during put or take is printed and the call returns, so putEvent may not
 * enqueue its task and takeEvent returns null. Callers must handle a null task.
 */
package com.zennerel.extension.eventtracking.manager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();

    private final BlockingQueue<Runnable> eventTaskQueue = new LinkedBlockingQueue<>();

    private TaskManager() {

    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void putEvent(Runnable runnable) {
        try {
            eventTaskQueue.put(runnable);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public Runnable takeEvent() {
        try {
            return eventTaskQueue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    public Runnable pollEvent() {
        try {
            return eventTaskQueue.poll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isEmpty() {
        return eventTaskQueue.isEmpty();
    }
}
