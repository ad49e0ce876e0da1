/*
 * Shows the dashboard's first collect image and fades it in from transparent to opaque over 500
 * ms. It then schedules PostFadeInRunnable 250 ms later, halfway through the fade.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;

class FadeInRunnable implements Runnable {
    final Dashboard dashboard;

    FadeInRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        dashboard.collectImage1.setVisibility(View.VISIBLE);
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeOutAnimation.setDuration(500);
        dashboard.collectImage1.startAnimation(fadeOutAnimation);

        Handler handler = new Handler();
        handler.postDelayed(new PostFadeInRunnable(this), 250);
    }
}
