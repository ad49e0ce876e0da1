/*
 * Timer task that moves its work onto the tutorial's UI thread by posting TutorialTimerRunnable
 * with itself as the owner.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialTimerTask3 extends TimerTask {
    final TutorialPlaying tutorial;

    TutorialTimerTask3(TutorialPlaying tutorialPlaying) {
        this.tutorial = tutorialPlaying;
    }

    @Override
    public void run() {
        this.tutorial.runOnUiThread(new TutorialTimerRunnable(this));
    }
}
