/*
 * Animation listener for the playing screen's fade view. When the fade ends it clears any
 * animation still attached and hides the view; start and repeat do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class PlayingFadeListener implements Animation.AnimationListener {
    final Playing playing;

    PlayingFadeListener(Playing playing){
        this.playing =playing;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        if (playing.fadeView.getAnimation() != null) {
            playing.fadeView.clearAnimation();
        }
        // INVISIBLE hides the view but keeps its layout space.
        playing.fadeView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
