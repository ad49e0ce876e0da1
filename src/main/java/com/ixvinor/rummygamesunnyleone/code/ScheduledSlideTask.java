/*
 * Timer task fired after a hand slide. It carries the slide offset and hands a
 * TutorialSlideRunnable to the Playing activity, reached through the slide runnable's timer task,
 * on the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ScheduledSlideTask extends TimerTask {
    final PlayingSlideRunnable slideRunnable;
    final int offset;

    ScheduledSlideTask(PlayingSlideRunnable playingSlideRunnable, int offset) {
        this.slideRunnable = playingSlideRunnable;
        this.offset = offset;
    }

    @Override
    public void run() {
        this.slideRunnable.timerTask.playing.runOnUiThread(new TutorialSlideRunnable(this));
    }
}
