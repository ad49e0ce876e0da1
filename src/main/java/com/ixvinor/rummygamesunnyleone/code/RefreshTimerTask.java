/*
 * Timer task that moves work onto the tutorial activity's UI thread by posting a RefreshRunnable,
 * since TimerTask runs on the Timer's background thread and views must be changed on the UI
 * thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final ClearAnimationTask owner;

    RefreshTimerTask(ClearAnimationTask owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            this.owner.holder.task.owner.tutorial.runOnUiThread(new RefreshRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
