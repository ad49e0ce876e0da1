/*
 * Posts a SlideAnimationRunnable to the offline activity's UI thread, because TimerTask.run
 * executes on the timer thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class OfflineTimerTask2 extends TimerTask {

    PlayingOffline activity;

    OfflineTimerTask2(PlayingOffline activity) {
        this.activity = activity;
    }

    public void run() {
        activity.runOnUiThread(new SlideAnimationRunnable(this));
    }
}
