package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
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
        // The view keeps its layout space but is hidden once the fade
        // ends.
        this.playing.fadeView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
