/*
 * Timer task that posts an ExitGlowRunnable, which wraps this task, to the UI thread of the
 * activity reached through owner.owner. Any exception raised while posting is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class NestedUiTimerTask extends TimerTask {
    final DashboardTickListener owner;

    NestedUiTimerTask(final DashboardTickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.owner.activity.runOnUiThread(new ExitGlowRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
