/*
 * Hides Playing's fadeOutView when the animation it listens to ends, setting it INVISIBLE so it
 * keeps its layout space; start and repeat events are ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
    final Playing playing;

    FadeOutListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.playing.fadeOutView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
