/*
 * Tutorial step listener that acts only when a step starts. It moves the card into the declare
 * zone and sends the pointing hand along with it, locks touch, and after 1200 ms runs
 * UiRefreshTask2 from a new tutorial timer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.Timer;

class PileAnimationListener implements TutorialPlaying.TutorialStepListener {
    final DelayedTableTask outer;

    PileAnimationListener(DelayedTableTask delayedTableTask) {
        this.outer = delayedTableTask;
    }

    /**
     * Nothing happens on this event; only onStart acts.
     */
    @Override
    public void onFinish(int i, int i2) {
    }

    @Override
    public void onStart(int i, int i2) {
        try {
            // Equals zoneLeft - cardLeft + s70, so the card lands 70 scaled units right of the
            // zone's left edge. For example, zone 500, card 200 and s70 70 give 370, and the card
            // ends at 570.
            int deltaX = outer.owner.holder.tutorial.commonData.getAbsoluteLeft(outer.owner.holder.tutorial.declareZone) - (outer.owner.holder.tutorial.commonData.getAbsoluteLeft(outer.owner.holder.tutorial.movingCard) - outer.owner.holder.tutorial.commonData.scaleByWidth(70));
            // The same idea vertically: the card ends 40 scaled units below the zone's top.
            int deltaY = outer.owner.holder.tutorial.commonData.getAbsoluteTop(outer.owner.holder.tutorial.declareZone) - (outer.owner.holder.tutorial.commonData.getAbsoluteTop(outer.owner.holder.tutorial.movingCard) - outer.owner.holder.tutorial.commonData.scaleByWidth(40));
            // Shrinks to 80% about the card's own top-left corner; pivot type 1 is
            // RELATIVE_TO_SELF at 0,0.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, 1, 0.0f, 1, 0.0f);
            scaleAnimation.setDuration(1300);
            scaleAnimation.setFillAfter(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) deltaX, 0.0f, (float) deltaY);
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(1300);
            // false lets each child keep its own interpolator; fill-after on the set keeps the
            // card at its end point and size.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);
            animationSet.setFillAfter(true);
            outer.owner.holder.tutorial.movingCard.startAnimation(animationSet);
            // The hand travels the same path but ends 20 scaled units higher, so it rests above
            // the card.
            TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, (float) deltaX, 0.0f, (float) (deltaY - outer.owner.holder.tutorial.commonData.scaleByWidth(20)));
            translateAnimation2.setFillAfter(true);
            translateAnimation2.setDuration(1300);
            outer.owner.holder.tutorial.handView.startAnimation(translateAnimation2);
            outer.owner.holder.tutorial.setTouchLocked(true);
            // The 1200 ms delay fires just before the 1300 ms animations finish; each call
            // replaces the tutorial's timer reference.
            outer.owner.holder.tutorial.tutorialTimer = new Timer();
            outer.owner.holder.tutorial.tutorialTimer.schedule(new UiRefreshTask2(PileAnimationListener.this), 1200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
