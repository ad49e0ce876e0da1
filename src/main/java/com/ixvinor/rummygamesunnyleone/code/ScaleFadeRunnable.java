/*
 * Plays a single pulse on the tutorial's pulse view. The view grows around its centre from half
 * size to 1.2 times its size while fading from opaque to transparent.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

class ScaleFadeRunnable implements Runnable {
    final TutorialPlaying playing;
    final int duration;

    ScaleFadeRunnable(TutorialPlaying a, int i) {
        this.playing = a;
        this.duration = i;
    }

    @Override
    public void run() {
        try {
            // false means the set does not share one interpolator; each child keeps its own.
            final AnimationSet ats = new AnimationSet(false);
            ScaleAnimation ca = new ScaleAnimation(0.5f, 1.2f, 0.5f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            );
            // Both children use half the given duration, by integer division, and run together. A
            // duration of 1000 therefore gives a 500 ms pulse, and 1001 gives 500 as well.
            ca.setDuration(duration / 2);
            ca.setFillAfter(true);
            AlphaAnimation ca2 = new AlphaAnimation(1, 0);
            ca2.setDuration(duration / 2);
            ca2.setFillAfter(true);
            ats.addAnimation(ca);
            ats.addAnimation(ca2);
            playing.pulseView.startAnimation(ats);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
