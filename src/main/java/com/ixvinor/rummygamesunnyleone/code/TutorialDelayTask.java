/*
 * Timer task that, from the Timer thread, queues a TutorialDelayRunnable built with this task onto
 * the tutorial screen's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialDelayTask extends TimerTask {
    final TutorialPlaying tutorial;

    TutorialDelayTask(TutorialPlaying tutorialPlaying) {
        this.tutorial = tutorialPlaying;
    }

    @Override
    public void run() {
        this.tutorial.runOnUiThread(new TutorialDelayRunnable(this));
    }
}
