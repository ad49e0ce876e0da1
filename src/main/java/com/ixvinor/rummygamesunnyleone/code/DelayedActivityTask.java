/*
 * Timer task that hands work from the timer thread to the splash activity's UI thread by posting a
 * ProgressBarRunnable that holds this task.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedActivityTask extends TimerTask {

    final GameSplashActivity activity;

    DelayedActivityTask(GameSplashActivity gameSplashActivity) {
        this.activity = gameSplashActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ProgressBarRunnable(DelayedActivityTask.this));
    }

}
