/*
 * Timer task that sets the tutorial's touchEnabled flag to true when it fires, on the timer
 * thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialEnableTask extends TimerTask {
    final TutorialPlaying tutorial;

    TutorialEnableTask(TutorialPlaying playing) {
        this.tutorial = playing;
    }

    @Override
    public void run() {
        tutorial.touchEnabled = true;
    }
}
