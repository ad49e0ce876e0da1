/*
 * Timer task holding a success flag and a message for the up-down screen. Each run posts a
 * CardRevealRunnable to that screen's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UpDownUiTask extends TimerTask {
    final String message;
    final boolean success;
    final ActivityUpDown7 activity;

    UpDownUiTask(ActivityUpDown7 activityUpDown7, boolean z, String str) {
        this.activity = activityUpDown7;
        this.success = z;
        this.message = str;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new CardRevealRunnable(this));
    }
}
