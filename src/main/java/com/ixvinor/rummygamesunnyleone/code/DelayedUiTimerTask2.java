/*
 * Timer task that posts a WinnerAnnouncementRunnable to the activity's UI thread when it fires. It
 * reaches the activity through a chain of outer references starting at the WinnerAnnouncementTask.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedUiTimerTask2 extends TimerTask {
    final WinnerAnnouncementTask outer;

    DelayedUiTimerTask2(WinnerAnnouncementTask winnerAnnouncementTask) {
        this.outer = winnerAnnouncementTask;
    }

    public void run() {
        this.outer.outer.parent.task.holder.task.parent.owner.activity.runOnUiThread(new WinnerAnnouncementRunnable(this));
    }
}
