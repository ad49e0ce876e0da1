/*
 * Requests focus on three Playing views in turn, then plays a very short scale pulse on pulseView.
 * Any exception is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class PulseAnimationRunnable implements Runnable {
    final Playing playing;

    PulseAnimationRunnable(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        try {
            playing.pulseView.requestFocus();
            // The requests run in this order, so the last view that accepts focus keeps it.
            playing.firstFocusView.requestFocus();
            playing.secondFocusView.requestFocus();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(playing.pulseView, "scaleX", 0.98f, 1.02f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(playing.pulseView, "scaleY", 0.98f, 1.02f, 1.0f);
            // Each axis goes from 0.98 to 1.02 and back to 1.0 within 10 ms. Both axes play
            // together, so the view ends at its normal size.
            scaleXAnimator.setDuration(10L);
            scaleYAnimator.setDuration(10L);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(scaleXAnimator).with(scaleYAnimator);
            animatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
