/*
 * Timer callback that ShowPrizeRunnable schedules 2000 ms after starting the coupon collect. It
 * moves the work onto the UI thread with runOnUiThread, which requires the host's context to be an
 * Activity, or the cast fails.
 */
package app.dialog;

import android.app.Activity;

import java.util.TimerTask;

class DelayedTimerTask extends TimerTask {
    final ShowPrizeRunnable task;

    DelayedTimerTask(ShowPrizeRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((Activity) this.task.host.context).runOnUiThread(new DelayedActionRunnable(this));
    }
}
