/*
 * Timer task that posts PlayingSlideTask to the tutorial screen's UI thread, since Timer runs off
 * the main thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingSlideHost extends TimerTask {
    final TutorialPlaying owner;

    PlayingSlideHost(TutorialPlaying owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new PlayingSlideTask(this));
    }
}
