/*
 * Shrinks and fades the playing screen's bonus view over one second, then hands the end of the
 * fade to a listener.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

class ElementShrinkFadeRunnable implements Runnable {
    final PlayingRefreshTask owner;

    ElementShrinkFadeRunnable(PlayingRefreshTask owner) {
        this.owner = owner;
    }

    public void run() {
        AnimationSet set = new AnimationSet(false);
        // Scales from full size to zero on both axes, pivoting relative to the view itself at its
        // left edge (x 0) and vertical middle (y 0.5).
        ScaleAnimation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.0f, 1, 0.5f);
        anim.setDuration(1000);
        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(1000);
        set.addAnimation(fade);
        set.addAnimation(anim);
        this.owner.playing.bonusView.startAnimation(set);
        // The listener sits on the fade, and fade and scale both last 1000 ms, so the fade's end
        // marks the end of the whole effect.
        fade.setAnimationListener(new HideViewAnimationListener2(this));
    }
}
