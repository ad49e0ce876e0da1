/*
 * Timer-thread half of the offline step refresh: it only moves work to the UI thread by posting a
 * PlayingOfflineRefreshTask, because views must not be touched from a timer thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingOfflineTimerTask3 extends TimerTask {
    final TranslateAnimationRunnable task;

    PlayingOfflineTimerTask3(TranslateAnimationRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        PlayingOffline o = task.owner.outer.host.activity;
        o.runOnUiThread(new PlayingOfflineRefreshTask(this));
    }
}
