/*
 * Fades the playing screen's arrow view out while moving it vertically over 400 ms, then hands the
 * end of the slide to a listener.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

class SlideFadeRunnable implements Runnable {
    final ArrowAnimationTask owner;

    SlideFadeRunnable(ArrowAnimationTask owner) {
        this.owner = owner;
    }

    public void run() {
        AnimationSet set = new AnimationSet(false);
        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(400);
        set.addAnimation(fade);
        // The y delta is -35 passed through scaleByWidth; a negative delta moves the view up, and
        // only the y position changes.
        TranslateAnimation slide = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) this.owner.playing.gameData.scaleByWidth(-35));
        slide.setDuration(400);
        set.addAnimation(slide);
        this.owner.playing.arrowView.startAnimation(set);
        slide.setAnimationListener(new HideOverlayAnimationListener(this));
    }
}
