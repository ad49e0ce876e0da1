/*
 * Timer task that runs on the timer's thread and moves to the UI thread by posting a
 * ScheduledRefreshTask through the activity it reaches along the owner chain.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedUiTimerTask extends TimerTask {
    final PlayingOfflineRefreshTask owner;

    DelayedUiTimerTask(PlayingOfflineRefreshTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        this.owner.task.task.owner.outer.host.activity.runOnUiThread(new ScheduledRefreshTask(this));
    }
}
