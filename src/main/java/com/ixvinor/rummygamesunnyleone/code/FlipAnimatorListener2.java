package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;

/**
 * End of the drawn card's flip: the hand is laid out again and picking and touch come back, as
 * for a view that needs no flip.
 */
class FlipAnimatorListener2 implements Animator.AnimatorListener {
    final TutorialFlipRunnable owner;

    FlipAnimatorListener2(TutorialFlipRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.owner.tutorial.refreshCards();
        this.owner.owner.tutorial.enableCardTouch(true);
        this.owner.owner.tutorial.canTakeCard = true;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
