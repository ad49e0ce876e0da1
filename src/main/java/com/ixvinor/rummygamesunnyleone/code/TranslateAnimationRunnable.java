/*
 * One step of the offline hint animation. If a hint card exists, it slides the hint card and hint
 * view toward the open deck over one second. It then schedules the next step 900 ms later on the
 * activity's scheduler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

class TranslateAnimationRunnable implements Runnable {
    final UiTimerTask4 owner;

    TranslateAnimationRunnable(UiTimerTask4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // A null scheduler stops the sequence here, before any animation or further
            // scheduling.
            if (owner.outer.host.activity.scheduler == null)
                return;
            if (owner.outer.host.activity.hintCard != null) {
                // The offset is the deck position minus the card position, plus 50 width-scaled
                // units to the right. For example, deck left 600, card left 200, and
                // scaleByWidth(50) returning 60 gives 460.
                int xDistance =
                        owner.outer.host.activity.commonData.getAbsoluteLeft(owner.outer.host.activity.openDeckView) - owner.outer.host.activity.commonData.getAbsoluteLeft(owner.outer.host.activity.hintCard) + owner.outer.host.activity.commonData.scaleByWidth(50);
                int yDistance =
                        owner.outer.host.activity.commonData.getAbsoluteTop(owner.outer.host.activity.openDeckView) - owner.outer.host.activity.commonData.getAbsoluteTop(owner.outer.host.activity.hintCard);
                TranslateAnimation animation =
                        new TranslateAnimation(0.0f, xDistance, 0.0f, yDistance);
                animation.setDuration(1000);// set duration
                // fillAfter keeps both views at the end position after the animation.
                animation.setFillAfter(true);
                animation.setInterpolator(new DecelerateInterpolator());
                owner.outer.host.activity.hintCard.startAnimation(animation);
                owner.outer.host.activity.hintView.startAnimation(animation);
            }
            owner.outer.host.activity.scheduler.schedule(new PlayingOfflineTimerTask3(this), 900);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
