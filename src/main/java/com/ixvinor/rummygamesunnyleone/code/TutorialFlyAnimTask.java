/*
 * Flies the tutorial's moving card to the target view and marks the tutorial busy while it does.
 * The card is shown and given a 1.5 s animation that shrinks it to 70% from its top-left corner
 * and moves it by the distance between the target's and the owner's card absolute top-left
 * positions. The same AnimationSet is started on the glow view, and a FlyAnimTimerTask is
 * scheduled on tutorialTimer to run when the 1.5 s end.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

class TutorialFlyAnimTask implements Runnable {
    final CardDelayTask owner;

    TutorialFlyAnimTask(CardDelayTask cardDelayTask) {
        this.owner = cardDelayTask;
    }


    @Override
    public void run() {
        try {
            owner.tutorial.isCardFlying = true;
            owner.tutorial.isBusy = true;
            owner.tutorial.movingCard.setVisibility(View.VISIBLE);
            int endRmX = owner.tutorial.commonData.getAbsoluteLeft(owner.tutorial.targetView) - owner.tutorial.commonData.getAbsoluteLeft(owner.card);
            int endRmY = owner.tutorial.commonData.getAbsoluteTop(owner.tutorial.targetView) - owner.tutorial.commonData.getAbsoluteTop(owner.card);
            ScaleAnimation rmScale = new ScaleAnimation(1f, 0.7f, 1f, 0.7f, android.view.animation.Animation.RELATIVE_TO_SELF, 0f, android.view.animation.Animation.RELATIVE_TO_SELF, 0f);
            rmScale.setDuration(1500);
            // Fill-after on both parts keeps the card shrunk and at the target once the animation
            // ends.
            rmScale.setFillAfter(true);

            final TranslateAnimation rmAnim = new TranslateAnimation(0, endRmX, 0, endRmY);
            rmAnim.setDuration(1500);
            rmAnim.setFillAfter(true);

            AnimationSet aSet = new AnimationSet(false);
            aSet.addAnimation(rmScale);
            aSet.addAnimation(rmAnim);

            owner.tutorial.movingCard.startAnimation(aSet);
            owner.tutorial.glowView.startAnimation(aSet);

            // With no timer, the animation still runs but no follow-up is scheduled, and
            // isCardFlying and isBusy stay set here.
            if (owner.tutorial.tutorialTimer == null) {
                return;
            }

            owner.tutorial.tutorialTimer.schedule(new FlyAnimTimerTask(this), 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
