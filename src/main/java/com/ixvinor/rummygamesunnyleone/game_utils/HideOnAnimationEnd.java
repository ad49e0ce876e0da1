/*
 * Animation listener that hides the seat's info layout when an animation ends; start and repeat
 * need no action.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEnd implements Animation.AnimationListener {

    final SeatView screen;
    HideOnAnimationEnd(SeatView screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (screen.infoLayout.getAnimation() != null) {
            // Detaches any animation still set on the layout before hiding it.
            screen.infoLayout.clearAnimation();
        }
        screen.infoLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
