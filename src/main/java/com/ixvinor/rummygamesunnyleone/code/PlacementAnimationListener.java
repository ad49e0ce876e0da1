/*
 * Animator listener that acts only when the watched animation ends. It then runs a one-second
 * animation that restores the tutorial hand view to full scale on both axes while moving it to a
 * fixed y position. The start, cancel and repeat callbacks do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class PlacementAnimationListener implements Animator.AnimatorListener {

    final TutorialPlaying tutorial;

    PlacementAnimationListener(TutorialPlaying tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(tutorial.handView, "scaleX", 1);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(tutorial.handView, "scaleY", 1);
        anim2.setDuration(1000);
        anim3.setDuration(1000);

        ObjectAnimator transYAnim = ObjectAnimator.ofFloat(tutorial.handView, "y", tutorial.commonData.scaleByWidth(-45));
        transYAnim.setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        // playTogether starts the move and both scale animations at the same moment, and since
        // each lasts 1000 ms all three finish together.
        animatorSet.playTogether(transYAnim, anim2, anim3);
        animatorSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
