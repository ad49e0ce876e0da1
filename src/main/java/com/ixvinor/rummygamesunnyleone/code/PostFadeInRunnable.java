package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Second step of the dashboard collect effect: the collect text and the second image fade in
 * beside the first image, and the whole effect is cleared a second later.
 */
class PostFadeInRunnable implements Runnable {
    final FadeInRunnable owner;

    PostFadeInRunnable(FadeInRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dashboard.collectText.setVisibility(View.VISIBLE);
        owner.dashboard.collectImage2.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        owner.dashboard.collectText.startAnimation(alphaAnimation);
        owner.dashboard.collectImage2.startAnimation(alphaAnimation);
        new Handler().postDelayed(new ClearAnimationsRunnable(this), 1000);
    }
}
