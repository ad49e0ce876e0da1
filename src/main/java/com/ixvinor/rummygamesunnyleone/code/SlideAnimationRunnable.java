/*
 * Plays a hint that slides the hint card and its hint view toward the open deck over one second,
 * then schedules a WheelHolder on the activity's pending timer two seconds later.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

class SlideAnimationRunnable implements Runnable {
    final OfflineTimerTask2 owner;

    SlideAnimationRunnable(final OfflineTimerTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        try {
            // Without a pending timer, nothing is animated or scheduled.
            if (owner.activity.pendingTimer == null) {
                return;
            }
            int toXDelta = 0;
            int toYDelta = 0;
            if (owner.activity.hintCard != null) {
                // The deltas are the deck's absolute position minus the card's. For example, a
                // card at (200,700) and the deck at (500,300) move by (300,-400).
                toXDelta = owner.activity.commonData.getAbsoluteLeft(owner.activity.openDeckView)
                        - owner.activity.commonData.getAbsoluteLeft(owner.activity.hintCard);
                toYDelta = owner.activity.commonData.getAbsoluteTop(owner.activity.openDeckView)
                        - owner.activity.commonData.getAbsoluteTop(owner.activity.hintCard);
                TranslateAnimation animation = new TranslateAnimation(
                        0.0F, toXDelta, 0.0F, toYDelta);
                animation.setDuration(1000);
                // With fillAfter false, both views return to their own places when the animation
                // ends.
                animation.setFillAfter(false);
                animation.setInterpolator(new DecelerateInterpolator());
                owner.activity.hintCard.startAnimation(animation);
                // One Animation object drives both views, so they move by the same deltas
                // together.
                owner.activity.hintView.startAnimation(animation);
            }
            // The follow-up is scheduled even when there is no hint card.
            owner.activity.pendingTimer.schedule(new WheelHolder(this), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
