/*
 * Timer task that, when fired, posts ShrinkFadeRunnable to the offline playing activity's UI
 * thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class OfflineTimerTask extends TimerTask {
    final PlayingOffline activity;

    OfflineTimerTask(PlayingOffline activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ShrinkFadeRunnable(this));
    }
}
