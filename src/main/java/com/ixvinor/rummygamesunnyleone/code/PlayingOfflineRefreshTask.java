/*
 * On the UI thread, highlights the slot pair stepSource and stepTarget, then schedules
 * DelayedUiTimerTask on repeatTimer to run 200 ms later.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingOfflineRefreshTask implements Runnable {
    final PlayingOfflineTimerTask3 task;

    PlayingOfflineRefreshTask(PlayingOfflineTimerTask3 task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            PlayingOffline o = task.task.owner.outer.host.activity;
            // A null repeatTimer ends the chain without highlighting.
            if (o.repeatTimer == null) {
                return;
            }
            o.highlightSlot(o.stepSource, o.stepTarget);
            o.repeatTimer.schedule(new DelayedUiTimerTask(this), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
