/*
 * Runs one step of the tutorial hand animation. It reaches the playing screen and the third card
 * through a long holder chain, places the hand at that card, starts a pointer animation, slides
 * the hand down and schedules the next step on the same timer. A null timer stops the chain before
 * any view is touched, and any exception is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

class SlideInRunnable implements Runnable {
    final HelpTimerTask task;

    SlideInRunnable(HelpTimerTask helpTimerTask) {
        this.task = helpTimerTask;
    }

    @Override
    public void run() {
        try {
            // Because the timer is checked first, nothing runs and nothing is scheduled once it is
            // null.
            if (this.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.timer == null) {
                return;
            }
            // Clears any running hand animation, because an earlier slide with fillAfter would
            // otherwise keep the hand shifted from the new margin.
            if (this.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.handView.getAnimation() != null) {
                this.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.handView.clearAnimation();
            }
            // The cast requires the hand to sit in a ConstraintLayout; other params throw
            // ClassCastException, which the catch prints.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.handView.getLayoutParams();
            // The left margin is the third card's left plus a scaled 20.
            layoutParams.leftMargin = this.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.commonData.getAbsoluteLeft(this.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.card3) + this.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.commonData.scaleByWidth(20);
            // For example, a card at absolute left 300 with scaleByWidth(20) returning 27 gives a
            // margin of 327 when the params are reapplied.
            this.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.handView.setLayoutParams(layoutParams);
            // The pointer animation is given 600, twice the 300 ms slide below.
            this.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.startPointerAnimation(600);
            // Slides the hand down by the slide offset over 300 ms and holds it there. The next step
            // is scheduled for when that slide ends.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, this.task.holder.owner.holder.holder.owner.owner.owner.owner.offset);
            translateAnimation.setDuration(300L);
            translateAnimation.setFillAfter(true);
            this.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.handView.startAnimation(translateAnimation);
            this.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.timer.schedule(new DelayedUiTimerTask3(this), 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
