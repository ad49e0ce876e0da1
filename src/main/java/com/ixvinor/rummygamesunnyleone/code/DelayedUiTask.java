/*
 * Timer task that posts a ProgressTickTask, holding this task, onto the UI thread of the holder's
 * offline activity.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedUiTask extends TimerTask {

    final StartTimerRunnable holder;

    DelayedUiTask(StartTimerRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.offline.runOnUiThread(new ProgressTickTask(this));
    }
}
