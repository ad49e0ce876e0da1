/*
 * One stage of a collect animation on a TableScreen. It shows the first collect image and fades it
 * in over 500 ms, fades the glow image out over 900 ms if asked, and after 250 ms posts a
 * DelayedFadeTask for the next stage.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;

class FadeOutRunnable implements Runnable {
    final TableScreen host;
    final boolean fadeOut;

    FadeOutRunnable(TableScreen host, boolean fadeOut) {
        this.host = host;
        this.fadeOut = fadeOut;
    }

    @Override
    public void run() {
        // The image is shown before its 500 ms fade-in starts.
        this.host.collectImage1.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        this.host.collectImage1.startAnimation(alphaAnimation);
        // fadeOut controls only the glow. The image fade-in runs either way.
        if (this.fadeOut) {
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation2.setDuration(900);
            this.host.glowImage.startAnimation(alphaAnimation2);
        }
        // The 250 ms delay is shorter than the 500 ms fade-in, so the next stage starts while the
        // image is still appearing. new Handler() binds to the calling thread's looper.
        new Handler().postDelayed(new DelayedFadeTask(this), 250);
    }
}
