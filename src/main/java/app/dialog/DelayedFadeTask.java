package app.dialog;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Second step of the collect effect: the "+1" text and the second image fade in beside the first
 * image, and the whole effect is cleared a second later.
 */
class DelayedFadeTask implements Runnable {
    final FadeOutRunnable task;

    DelayedFadeTask(FadeOutRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.host.collectText.setVisibility(View.VISIBLE);
        this.task.host.collectImage2.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        this.task.host.collectText.startAnimation(alphaAnimation);
        this.task.host.collectImage2.startAnimation(alphaAnimation);
        new Handler().postDelayed(new ClearAnimationsRunnable(this), 1000);
    }
}
