/*
 * Hides the coin view when its animation ends. Start and repeat do nothing. INVISIBLE keeps the
 * view's layout space, which GONE would free.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class TutorialFadeListener implements Animation.AnimationListener {
    final TutorialPlaying playing;
    TutorialFadeListener(final TutorialPlaying playing) {
        this.playing = playing;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        playing.coinView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
