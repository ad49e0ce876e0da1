/*
 * Timer-thread half of the tutorial hint tick. While tutorialTimer is set, it posts a
 * TutorialTickTask, which checks the timer again on the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialTimerTask extends TimerTask {
    TutorialPlaying activity;

    TutorialTimerTask(TutorialPlaying activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            if (activity.tutorialTimer == null) {
                return;
            }
            activity.runOnUiThread(new TutorialTickTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
