/*
 * UI-thread step queued by TimeoutTask that calls the playing screen's reconnect, unless its root
 * layout is already null; exceptions are printed, not rethrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ReconnectTask implements Runnable {
    final TimeoutTask task;

    ReconnectTask(TimeoutTask timeoutTask) {
        this.task = timeoutTask;
    }

    @Override
    public void run() {
        try {
            if (task.outer.playing.rootLayout == null) {
                return;
            }
            task.outer.playing.reconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
