/*
 * Timer-thread tick that posts DelayedHideTask to the tutorial's UI thread, where the tutorial
 * panel is hidden.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialHideTask2 extends TimerTask {

    final TutorialPlaying playing;

    TutorialHideTask2(TutorialPlaying playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new DelayedHideTask(this));
    }

}
