/*
 * Fires 300 ms after the tutorial hand's slide starts, which is the slide's length. It runs
 * LayoutSlideTask on the playing activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TranslateTimerTask extends TimerTask {

    final TutorialSlideRunnable owner;

    TranslateTimerTask(TutorialSlideRunnable tutorialSlideRunnable) {
        this.owner = tutorialSlideRunnable;
    }

    @Override
    public void run() {
        owner.owner.slideRunnable.timerTask.playing.runOnUiThread(new LayoutSlideTask(this));
    }
}
