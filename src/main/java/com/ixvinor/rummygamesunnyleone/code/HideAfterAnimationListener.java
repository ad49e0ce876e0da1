/*
 * Hides the tutorial hand view once the animation it listens to ends, first clearing any animation
 * still attached to that view; start and repeat do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class HideAfterAnimationListener implements Animation.AnimationListener {
    final FadeOutAnimationRunnable parent;

    HideAfterAnimationListener(final FadeOutAnimationRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        if (parent.task.tutorial.handView.getAnimation() != null) {
            parent.task.tutorial.handView.clearAnimation();
        }
        // INVISIBLE keeps the view's layout space, so the hand can be shown again in the same
        // place.
        parent.task.tutorial.handView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
