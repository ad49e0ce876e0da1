/*
 * Timer task that, on each run, posts a SpinEffectRunnable holding this task to the spinner
 * activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class SpinnerPollTask extends TimerTask {
    final Activity_Spinner spinner;

    SpinnerPollTask(Activity_Spinner owner) {
        this.spinner = owner;
    }

    @Override
    public void run() {
        spinner.runOnUiThread(new SpinEffectRunnable(this));
    }
}
