/*
 * Timer task that moves its work onto the UI thread of PlayingOffline by posting a
 * LayoutUpdateTask built from this task.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiThreadTask extends TimerTask {
    final PlayingOffline activity;

    UiThreadTask(final PlayingOffline activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LayoutUpdateTask(this));
    }
}
