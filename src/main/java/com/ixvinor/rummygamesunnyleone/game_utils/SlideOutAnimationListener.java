/*
 * Attached to the slide part of SlideOutRunnable's animation set; when it ends, it clears any
 * animation left on the seat's redArrow and hides the arrow, so it does not reappear at its
 * starting place.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;
import android.view.animation.Animation;

class SlideOutAnimationListener implements Animation.AnimationListener {
    final SlideOutRunnable parent;

    SlideOutAnimationListener(SlideOutRunnable runnable) {
        parent = runnable;
    }

    public void onAnimationEnd(Animation animation) {
        if(parent.owner.owner.redArrow.getAnimation()!=null) {
            parent.owner.owner.redArrow.clearAnimation();
        }
        parent.owner.owner.redArrow.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
