/*
 * Timer task that posts an AnimClearRunnable to the tutorial activity's UI thread whenever it
 * fires.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialTimerTask2 extends TimerTask {
    final TutorialPlaying activity;
    TutorialTimerTask2(TutorialPlaying activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        this.activity.runOnUiThread(new AnimClearRunnable(this));
    }
}
