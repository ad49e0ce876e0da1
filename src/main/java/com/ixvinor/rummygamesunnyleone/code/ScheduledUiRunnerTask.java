/*
 * A timer task scheduled by SendKeyEventRunnable; if the activity's timer still exists, it posts
 * DelayedRefreshTask2 to the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

/**
 * Delayed UI runner task
 */
class ScheduledUiRunnerTask extends TimerTask {
    final SendKeyEventRunnable outer;

    ScheduledUiRunnerTask(SendKeyEventRunnable lo) {
        outer = lo;
    }

    @Override
    public void run() {
        try {
            // A null timer returns without posting anything.
            if (outer.outer.owner.owner.activity.timer == null) {
                return;
            } else {
                outer.outer.owner.owner.activity.runOnUiThread(new DelayedRefreshTask2(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
