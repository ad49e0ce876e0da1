/*
 * Runs on the UI thread and moves the seat's redArrow up by 35 scaled units while fading it out,
 * both over 400 ms in one AnimationSet. The listener is set on the slide animation alone and hides
 * the arrow when it ends.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

class SlideOutRunnable implements Runnable {
    final SlideOutTimerTask owner;

    SlideOutRunnable(SlideOutTimerTask task) {
        owner = task;
    }

    public void run() {
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation fadeOut = new AlphaAnimation(1.00f, 0.00f);
        fadeOut.setDuration(400);
        animationSet.addAnimation(fadeOut);
        TranslateAnimation slideOut = new TranslateAnimation(0, 0, 0, owner.owner.dimens.scaleByWidth(-35));
        slideOut.setDuration(400);
        animationSet.addAnimation(slideOut);
        owner.owner.redArrow.startAnimation(animationSet);
        slideOut.setAnimationListener(new SlideOutAnimationListener(this));
    }
}
