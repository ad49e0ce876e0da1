/*
 * Timer-thread tick that posts CardLayoutTask to the tutorial's UI thread, where the demo cards
 * and the hand are laid out.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialLayoutTask extends TimerTask {

    final TutorialPlaying playing;

    TutorialLayoutTask(TutorialPlaying playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new CardLayoutTask(this));
    }
}
