/*
 * Listener that hides one view when its animation ends, first clearing any animation still
 * attached to it; start and repeat events do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final PlayingCallbreak activity;
    final View view;

    AnimationEndListener(PlayingCallbreak playingCallbreak, View view) {
        this.activity = playingCallbreak;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view.getAnimation() != null) {
            view.clearAnimation();
        }
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        view.setVisibility(View.INVISIBLE);
    }
}
