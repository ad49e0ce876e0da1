/*
 * Timer task that carries an event name and resets the tutorial on the UI thread by posting
 * ResetTutorialRunnable, as TimerTask runs on a background thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ResetTask extends TimerTask {
    final TutorialPlaying activity;
    final String event;

    ResetTask(TutorialPlaying activity, String event) {
        this.activity = activity;
        this.event = event;
    }

    public void run() {
        this.activity.runOnUiThread(new ResetTutorialRunnable(this));
    }
}
