/*
 * Timer-thread tick for the tutorial hint countdown; it posts TutorialPlayingRunnable to the UI
 * thread while hintTimer is set.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialCountdownTask extends TimerTask {
    final TutorialPlaying activity;

    TutorialCountdownTask(TutorialPlaying activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // A null hintTimer means the timer was cleared, so a tick that already fired is
            // dropped.
            if (activity.hintTimer == null)
                return;
            activity.runOnUiThread(new TutorialPlayingRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
