/*
 * Slides the tutorial hand view sideways over 300 ms. The distance is the gap between the two
 * cards' absolute left positions. TranslateTimerTask is then scheduled on the step timer for when
 * the slide ends.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.TranslateAnimation;

class TutorialSlideRunnable implements Runnable {

    final ScheduledSlideTask owner;

    TutorialSlideRunnable(ScheduledSlideTask scheduledSlideTask) {
        this.owner = scheduledSlideTask;
    }

    @Override
    public void run() {
        try {
            // A null step timer stops the slide, since the follow-up task is scheduled on it.
            if (this.owner.slideRunnable.timerTask.playing.stepTimer == null) {
                return;
            }

            // Example: card1 at 100 and card2 at 340 give a move of 240 to the right; a negative
            // value moves left.
            int moveXValue = this.owner.slideRunnable.timerTask.playing.commonData.getAbsoluteLeft(this.owner.slideRunnable.timerTask.card2) - this.owner.slideRunnable.timerTask.playing.commonData.getAbsoluteLeft(this.owner.slideRunnable.timerTask.card1);
            TranslateAnimation anim = new TranslateAnimation(0.0f, (float) moveXValue, 0.0f, 0.0f);
            anim.setDuration(300);
            this.owner.slideRunnable.timerTask.playing.handView.startAnimation(anim);

            this.owner.slideRunnable.timerTask.playing.stepTimer.schedule(new TranslateTimerTask(this), 300);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
