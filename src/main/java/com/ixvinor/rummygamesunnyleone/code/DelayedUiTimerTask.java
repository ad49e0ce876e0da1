package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedUiTimerTask extends TimerTask {
    final PlayingOfflineRefreshTask owner;

    DelayedUiTimerTask(PlayingOfflineRefreshTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        this.owner.task.task.game.runOnUiThread(new ScheduledRefreshTask(this));
    }
}
