/*
 * Animation listener for the tutorial screen that, when an animation ends, clears any animation
 * still on the hand view and hides it; start and repeat do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class TutorialAnimationListener2 implements Animation.AnimationListener {
    final TutorialPlaying playing;

    TutorialAnimationListener2(TutorialPlaying playing) {
        this.playing = playing;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(playing.handView.getAnimation() != null){
            playing.handView.clearAnimation();
        }
        playing.handView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
