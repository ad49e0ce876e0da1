/*
 * Animation listener that, when a hide animation finishes, detaches the animation from
 * playInfoLayout and leaves the layout invisible.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener2 implements Animation.AnimationListener {
    final PlayingCallbreak game;
    HideAnimationListener2(PlayingCallbreak playing){
        game = playing;
    }

    @Override
    public void onAnimationEnd(Animation a) {
        // Clearing drops any transform the animation left applied; INVISIBLE still keeps the
        // layout's space in its parent.
        if (game.playInfoLayout.getAnimation() != null)
            game.playInfoLayout.clearAnimation();

        game.playInfoLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
