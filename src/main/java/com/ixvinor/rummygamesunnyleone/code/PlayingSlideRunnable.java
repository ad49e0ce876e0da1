/*
 * One step of the tutorial hand animation. While the tutorial timer exists, it moves the hand view
 * along the y axis by scaleByWidth(-30) over 300 ms and holds it there. It then schedules a
 * ScheduledSlideTask on the same timer to fire as the slide ends.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.TranslateAnimation;

class PlayingSlideRunnable implements Runnable {
    final CardTimerTask3 timerTask;

    PlayingSlideRunnable(CardTimerTask3 cardTimerTask3) {
        this.timerTask = cardTimerTask3;
    }

    @Override
    public void run() {
        try {
            // Checking the timer first keeps schedule from being called on a null field.
            if (this.timerTask.playing.tutorialTimer != null) {
                int scaleByWidth = this.timerTask.playing.commonData.scaleByWidth(-30);
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) scaleByWidth);
                translateAnimation.setDuration(300);
                translateAnimation.setFillAfter(true);
                this.timerTask.playing.handView.startAnimation(translateAnimation);
                // The offset is passed on so the follow-up task works from the same distance. A
                // cancelled Timer makes schedule throw IllegalStateException, which the catch
                // absorbs.
                this.timerTask.playing.tutorialTimer.schedule(new ScheduledSlideTask(this, scaleByWidth), 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
