/*
 * Hides the center deck when an animation ends. On end it logs, then sets the deck view, its
 * frame, the top and bottom cards and the left and right views to INVISIBLE; start and repeat do
 * nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class CenterDeckAnimListener implements Animation.AnimationListener {
    final Playing playing;

    CenterDeckAnimListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.logError("Playing", "onAnimationEnd centerDeckHideAnimation iissss on top");
        // INVISIBLE keeps each view's space in the layout, unlike GONE, so the views around the
        // deck do not shift.
        this.playing.centerDeckView.setVisibility(View.INVISIBLE);
        this.playing.centerDeckFrame.setVisibility(View.INVISIBLE);
        this.playing.centerDeckTopCard.setVisibility(View.INVISIBLE);
        this.playing.centerDeckBottomCard.setVisibility(View.INVISIBLE);
        this.playing.centerDeckLeftView.setVisibility(View.INVISIBLE);
        this.playing.centerDeckRightView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
