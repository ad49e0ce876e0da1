/*
 * Sets flipDone on the activity reached through the runnable's task when the flip animator ends.
 * Start, cancel and repeat do nothing, so a cancelled flip never sets the flag.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;

/**
 * End of the card flip of CardFlipRunnable: the flip is marked done.
 */
class CardFlipAnimListener implements Animator.AnimatorListener {
    final CardFlipRunnable runnable;

    CardFlipAnimListener(CardFlipRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        runnable.task.activity.flipDone = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
