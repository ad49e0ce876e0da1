/*
 * Fades the tutorial's hand pointer from fully visible to invisible while sliding it upward by a
 * width-scaled 35. Both motions run together for 400 ms, and HideAfterAnimationListener is
 * attached to the slide.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

class FadeOutAnimationRunnable implements Runnable {
    final PointArrowTask task;

    FadeOutAnimationRunnable(PointArrowTask pointArrowTask) {
        this.task = pointArrowTask;
    }

    public void run() {
        // Passing false lets each child animation keep its own interpolator; both children share
        // the same 400 ms duration, so they finish together.
        AnimationSet animationSet = new AnimationSet(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(400);
        animationSet.addAnimation(alphaAnimation);

        // Only the y end value moves, and it is negative, so the hand slides straight up from
        // where it is.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) task.tutorial.commonData.scaleByWidth(-35));
        translateAnimation.setDuration(400);
        animationSet.addAnimation(translateAnimation);

        task.tutorial.handView.startAnimation(animationSet);

        translateAnimation.setAnimationListener(new HideAfterAnimationListener(this));
    }
}
