/*
 * Locks the spin button while a spin animation runs and reports the spin's end to the activity
 * when it finishes; repeats are ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.Animation;

class SpinnerAnimationListener implements Animation.AnimationListener {
    final SpinnerActivity activity;

    SpinnerAnimationListener(SpinnerActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
        this.activity.disableSpinButton();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.sendSpinEnd();
    }
}
