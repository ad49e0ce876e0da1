/*
 * Timer task that, each time it runs, posts a FrameAnimRunnable to the offline activity's UI
 * thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingOfflineTimerTask4 extends TimerTask {
    final PlayingOffline activity;
    PlayingOfflineTimerTask4(PlayingOffline activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        this.activity.runOnUiThread(new FrameAnimRunnable(this));
    }
}
