/*
 * Shrinks and fades the tutorial's pulse view to nothing over one second, pivoting on its left
 * edge at mid-height, and attaches an end listener to the fade.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

class ShrinkAndFadeRunnable implements Runnable {
    final ShrinkFadeTask task;

    ShrinkAndFadeRunnable(ShrinkFadeTask owner) {
        this.task = owner;
    }

    public void run() {
        AnimationSet set = new AnimationSet(false);
        ScaleAnimation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.0f, 1, 0.5f);
        anim.setDuration(1000);
        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(1000);
        set.addAnimation(fade);
        set.addAnimation(anim);
        this.task.activity.pulseView.startAnimation(set);
        // Fade and scale share a 1000 ms duration, so the fade's end marks the end of the whole
        // set.
        fade.setAnimationListener(new ClearAnimationListener(this));
    }
}
