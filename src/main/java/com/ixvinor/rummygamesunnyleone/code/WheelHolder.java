/*
 * Timer task that, when fired, posts a ResetWheelRunnable to the UI thread of the activity owning
 * the slide runnable.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class WheelHolder extends TimerTask {
    final SlideAnimationRunnable slide;
    WheelHolder(final SlideAnimationRunnable slide) {
        super();
        this.slide = slide;
    }

    @Override
    public void run() {
        slide.owner.activity.runOnUiThread(new ResetWheelRunnable(this));
    }
}
