/*
 * Timer task that posts a SpinnerRotateTask to the spinner's UI thread when it fires. That task
 * can read this task's host and delay.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedUiTask5 extends TimerTask {
    final SpinAnimationListener host;
    final long delay;

    DelayedUiTask5(SpinAnimationListener listener, long j) {
        host = listener;
        delay = j;
    }

    @Override
    public void run() {
        host.spinner.runOnUiThread(new SpinnerRotateTask(this));
    }
}
