/*
 * Each time the timer fires, this task runs an ElementShrinkFadeRunnable on the Playing activity's
 * UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingRefreshTask extends TimerTask {
    final Playing playing;

    PlayingRefreshTask(Playing lastTGTask) {
        playing = lastTGTask;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new ElementShrinkFadeRunnable(this));
    }
}
