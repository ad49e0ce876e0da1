/*
 * Timer task that hands work to the UI thread of the activity reached through the parent chain,
 * where a WinnerAnnouncementTask built from this task runs.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedUiTask3 extends TimerTask {
    final ResultPostRunnable parent;

    DelayedUiTask3(ResultPostRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.task.holder.task.parent.owner.activity.runOnUiThread(new WinnerAnnouncementTask(this));
    }
}
