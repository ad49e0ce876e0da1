package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingOfflineTimerTask3 extends TimerTask {
    final OfflineTimerTask3 task;

    PlayingOfflineTimerTask3(OfflineTimerTask3 task) {
        this.task = task;
    }

    /**
     * Moves from the Timer thread to the UI thread for PlayingOfflineRefreshTask.
     */
    @Override
    public void run() {
        PlayingOffline o = task.game;
        o.runOnUiThread(new PlayingOfflineRefreshTask(this));
    }
}
