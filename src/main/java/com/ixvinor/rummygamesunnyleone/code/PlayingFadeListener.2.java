package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides fadeView at the end of its animation.
 */
class PlayingFadeListener implements Animation.AnimationListener {
    final Playing playing;

    PlayingFadeListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any animation still attached is cleared before hiding, so the view keeps no animation
        // transform.
        if (playing.fadeView.getAnimation() != null) {
            playing.fadeView.clearAnimation();
        }
        playing.fadeView.setVisibility(View.INVISIBLE);
    }
}
