/*
 * Animation listener that, when an animation ends, clears any animation still attached to the
 * activity's pulseView and then hides it; the activity is reached through the runnable and its
 * task. Start and repeat do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class ClearAnimationListener implements Animation.AnimationListener {
    /**
     * Only the path holder.task.activity is read here, and only to reach pulseView.
     */
    final ShrinkAndFadeRunnable holder;

    ClearAnimationListener(ShrinkAndFadeRunnable shrinkAndFadeRunnable) {
        this.holder = shrinkAndFadeRunnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A still-attached animation is cleared before pulseView is hidden. INVISIBLE keeps its
        // layout space.
        if (this.holder.task.activity.pulseView.getAnimation() != null) {
            this.holder.task.activity.pulseView.clearAnimation();
        }
        this.holder.task.activity.pulseView.setVisibility(View.INVISIBLE);
    }
}
