/*
 * Runs SpinnerRefreshTask on the spinner activity's UI thread when the timer fires. The stored
 * delay value stays readable by that task.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedUiTimerTask4 extends TimerTask {
    final SpinAnimationListener owner;
    final long delayMillis;

    DelayedUiTimerTask4(SpinAnimationListener listener, long count) {
        this.owner = listener;
        this.delayMillis = count;
    }

    @Override
    public void run() {
        owner.spinner.runOnUiThread(new SpinnerRefreshTask(this));
    }
}
