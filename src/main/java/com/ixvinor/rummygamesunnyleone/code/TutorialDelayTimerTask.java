/*
 * Timer callback for the tutorial that posts DelayedCallRunnable to the UI thread, where the
 * delayed work runs.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialDelayTimerTask extends TimerTask {
    final TutorialPlaying tutorial;

    TutorialDelayTimerTask(TutorialPlaying playing){
        tutorial = playing;
    }

    @Override
    public void run() {
        tutorial.runOnUiThread(new DelayedCallRunnable(this));
    }
}
