/*
 * Shrinks a view horizontally to nothing over 500 ms, then hides it through HideOnEndListener.
 */
package app.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * This class is used for the scale out animation
 * and so on callback hide the view.
 */
class ScaleOutRunnable implements Runnable {

    final ScoreboardAdapter2 owner;
    final View view;

    ScaleOutRunnable(ScoreboardAdapter2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        // The X scale goes from 1 to 0 while Y stays 1. The pivot sits at 5% of the width and half
        // the height, so the view collapses toward its left side. FillAfter keeps the collapsed
        // state until the listener clears it.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.05F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        view.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new HideOnEndListener(this));
    }
}
