package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.Animation;

class FadeOutListener2 implements Animation.AnimationListener {
    final Playing playing;

    FadeOutListener2(Playing playing2) {
        this.playing = playing2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 4 is View.INVISIBLE, so the view keeps its layout space but is hidden once the fade
        // ends.
        this.playing.fadeView.setVisibility(4);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
