/*
 * Timer-thread tick that posts TutorialStepTask to the tutorial's UI thread. An exception while
 * posting is printed instead of propagating to the Timer thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiPostTimerTask3 extends TimerTask {

    final TutorialPlaying playing;

    UiPostTimerTask3(TutorialPlaying playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        try {
            playing.runOnUiThread(new TutorialStepTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
