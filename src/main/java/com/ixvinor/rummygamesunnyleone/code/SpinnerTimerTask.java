/*
 * TimerTask whose run moves work from the timer's background thread onto the Activity_Spinner UI
 * thread by posting a BonusAnimationRunnable built around this task.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class SpinnerTimerTask extends TimerTask {
    final Activity_Spinner spinner;

    SpinnerTimerTask(Activity_Spinner spinner) {
        super();
        this.spinner = spinner;
    }

    @Override
    public void run() {
        this.spinner.runOnUiThread(new BonusAnimationRunnable(this));
    }
}
