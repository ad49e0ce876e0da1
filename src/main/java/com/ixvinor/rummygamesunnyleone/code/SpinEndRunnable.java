/*
 * Finishes a spin in Activity_Spinner. If spinning has stopped and the bonus was collected, it
 * hands off to MoreBonusFinishRunnable after 600 ms. Otherwise it restores back navigation and
 * touch, disables the spin button, marks a reward as pending and starts PlayingStartRunnable2 a
 * second later.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

class SpinEndRunnable implements Runnable {
    final SpinAnimationListener animListener;

    SpinEndRunnable(SpinAnimationListener spinAnimationListener) {
        this.animListener = spinAnimationListener;
    }

    @Override
    public void run() {
        if (!this.animListener.spinner.isSpinning && this.animListener.spinner.bonusCollected) {
            try {
                new Handler().postDelayed(new MoreBonusFinishRunnable(this), 600);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // This point is reached with bonusCollected set only while isSpinning is still true, and
        // that case starts the go-out animation.
        if (this.animListener.spinner.bonusCollected) {
            this.animListener.spinner.startSpinGoOut();
        }
        this.animListener.spinner.backEnabled = true;
        this.animListener.spinner.updateTouchListeners();
        this.animListener.spinner.disableSpinnerButton();
        this.animListener.spinner.rewardPending = true;
        new Handler().postDelayed(new PlayingStartRunnable2(this), 1000);
    }
}
