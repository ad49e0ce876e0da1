/*
 * Runnable that blinks an image once by fading it from transparent to opaque and back, with each
 * leg lasting the given duration.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

class ImageBlinkTask implements Runnable {
    final ActivityUpDown7 activity;
    final int duration;
    final ImageView view;

    ImageBlinkTask(ActivityUpDown7 activity, int i, ImageView imageView) {
        this.activity = activity;
        this.duration = i;
        this.view = imageView;
    }

    @Override
    public void run() {
        try {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            // Repeat count 1 with REVERSE plays the fade forward and then backward, so a duration
            // of 300 ms gives a 600 ms blink. With no fill-after set, the view is drawn normally
            // again afterwards.
            alphaAnimation.setRepeatCount(1);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setDuration(duration);
            view.startAnimation(alphaAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
