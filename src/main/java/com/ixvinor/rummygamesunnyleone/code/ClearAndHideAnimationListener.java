/*
 * Ends the timer shrink-and-fade started by ShrinkFadeRunnable: once it finishes, any animation
 * still attached to the activity's timerText is cleared, and the view is hidden while keeping its
 * layout space.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class ClearAndHideAnimationListener implements Animation.AnimationListener {
    final ShrinkFadeRunnable task;

    ClearAndHideAnimationListener(ShrinkFadeRunnable task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (task.task.activity.timerText.getAnimation() != null) {
            task.task.activity.timerText.clearAnimation();
        }

        task.task.activity.timerText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
