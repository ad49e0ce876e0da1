/*
 * Moves the pointer hand to 20 scaled units right of card2's absolute left edge, starts its
 * pointer animation with 600, then schedules MarginTimerTask on the playing screen's timer to run
 * 200 ms later, and that task posts SlideOutRunnable back to the UI thread. Every object is
 * reached through the owner chain ending in the slide runnable's timer task.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

class LayoutSlideTask implements Runnable {
	final TranslateTimerTask owner;
    LayoutSlideTask(TranslateTimerTask owner) {this.owner = owner;}

	@Override
	public void run() {
		try{
			// A null timer means the screen was torn down; it is also needed at the end of
			// this method.
			if(owner.owner.owner.slideRunnable.timerTask.playing.timer == null)
				return;
			// A running animation is cleared first, so the hand is still when its new margin is
			// applied.
			if(owner.owner.owner.slideRunnable.timerTask.playing.handView.getAnimation() != null)
				owner.owner.owner.slideRunnable.timerTask.playing.handView.clearAnimation();
			// The cast requires the hand view's parent to be a ConstraintLayout; any other layout
			// throws ClassCastException, which the catch prints.
			ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)
					owner.owner.owner.slideRunnable.timerTask.playing.handView.getLayoutParams();
			params.leftMargin = owner.owner.owner.slideRunnable.timerTask.playing.commonData.getAbsoluteLeft(owner.owner.owner.slideRunnable.timerTask.card2) +
					owner.owner.owner.slideRunnable.timerTask.playing.commonData.scaleByWidth(20);
			owner.owner.owner.slideRunnable.timerTask.playing.handView.setLayoutParams(params);
			owner.owner.owner.slideRunnable.timerTask.playing.startPointerAnimation(600);
			// If the timer was cancelled since the check above, schedule throws and the catch
			// prints it, ending the sequence.
			owner.owner.owner.slideRunnable.timerTask.playing.timer.schedule(new MarginTimerTask(this), 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
