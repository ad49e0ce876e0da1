/*
 * Restarts the activity's turnTask through PlayingOffline.startTask when one is set, reaching the
 * activity through the DelayedUiTask2 owner chain. A null turnTask does nothing, and exceptions
 * are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DeferredRefresh implements Runnable {
    final DelayedUiTask2 task;

    DeferredRefresh(DelayedUiTask2 delayedUiTask2) {
        this.task = delayedUiTask2;
    }

    @Override
    public void run() {
        try {
            if (task.owner.host.activity.turnTask != null) {
                PlayingOffline.startTask(task.owner.host.activity, task.owner.host.activity.turnTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
