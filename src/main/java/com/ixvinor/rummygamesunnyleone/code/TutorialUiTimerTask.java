/*
 * Timer task that, when fired, posts a TutorialEventTask built from itself to the tutorial
 * screen's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialUiTimerTask extends TimerTask {
    final TutorialPlaying playing;
    TutorialUiTimerTask(final TutorialPlaying playing) {
        super();
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new TutorialEventTask(this));
    }
}
