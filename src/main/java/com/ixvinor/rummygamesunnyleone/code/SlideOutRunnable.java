/*
 * Slides Playing's handView down by the stored offset over 300 ms and keeps it at the end
 * position. It then schedules a UiTimerTask6 on the same animTimer 300 ms later, so that task runs
 * as the slide finishes.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.TranslateAnimation;

class SlideOutRunnable implements Runnable {
    final MarginTimerTask holder;

    SlideOutRunnable(MarginTimerTask marginTimerTask) {
        holder = marginTimerTask;
    }

    @Override
    public void run() {
        try {
            // If animTimer is null, the method returns early, so nothing is animated or scheduled.
            if (holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.animTimer == null) {
                return;
            }
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, holder.owner.owner.owner.owner.offset);
            translateAnimation.setDuration(300L);
            translateAnimation.setFillAfter(true);
            holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.handView.startAnimation(translateAnimation);
            holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.animTimer.schedule(new UiTimerTask6(this), 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
