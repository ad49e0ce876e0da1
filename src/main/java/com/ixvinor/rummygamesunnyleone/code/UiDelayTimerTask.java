/*
 * On each run, posts a RoundTimerTick built from this task to Playing's UI thread; the task
 * carries a banner flag and an index for that tick.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiDelayTimerTask extends TimerTask {
    final Playing playing;
    final boolean showBanner;
    final int index;

    UiDelayTimerTask(Playing playing, boolean showBanner, int index) {
        this.playing = playing;
        this.showBanner = showBanner;
        this.index = index;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new RoundTimerTick(this));
    }

}
