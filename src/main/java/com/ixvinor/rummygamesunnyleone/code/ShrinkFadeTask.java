/*
 * Timer task that posts the shrink-and-fade of the tutorial's pulse view to the UI thread, since
 * TimerTask runs off it.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ShrinkFadeTask extends TimerTask {
    final TutorialPlaying activity;

    ShrinkFadeTask(TutorialPlaying activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new ShrinkAndFadeRunnable(this));
    }
}
