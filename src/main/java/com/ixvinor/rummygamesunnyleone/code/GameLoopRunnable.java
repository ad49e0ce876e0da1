/*
 * Refreshes the playing table on each tick, unless loopTimer has been cleared. Exceptions are
 * printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

class GameLoopRunnable implements Runnable {
    OuterUiTimerTask task;

    GameLoopRunnable(OuterUiTimerTask task) {
        this.task = task;
    }

    public void run() {
        try {
            if (task.task.holder.playing.loopTimer == null) {
                return;
            }
            task.task.holder.playing.refreshTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
