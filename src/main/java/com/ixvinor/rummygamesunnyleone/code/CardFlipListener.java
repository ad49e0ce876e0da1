package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;

/**
 * End of the flip that shows a card picked from the closed deck: touches work again.
 */
class CardFlipListener implements Animator.AnimatorListener {
    final CardFlipTask owner;

    CardFlipListener(CardFlipTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.parent.playing.touchEnabled = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
