/*
 * Timer task that posts the next hand slide step from the timer thread to the UI thread of the
 * screen that owns the slide.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ScheduledAnimationTimerTask extends TimerTask {

    final PlayingSlideTask owner;

    ScheduledAnimationTimerTask(PlayingSlideTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.owner.owner is the screen that provides runOnUiThread.
        owner.owner.owner.runOnUiThread(new ScheduledAnimationRunnable(this));
    }
}
