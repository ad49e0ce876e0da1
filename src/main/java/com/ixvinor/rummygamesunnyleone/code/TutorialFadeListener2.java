/*
 * Hides the tutorial glow view once the fade it listens to ends; the start and repeat callbacks do
 * nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class TutorialFadeListener2 implements Animation.AnimationListener {

    final TutorialPlaying tutorial;

    TutorialFadeListener2(TutorialPlaying tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any animation still attached is cleared first, so it does not keep drawing the view
        // after it becomes invisible.
        if (tutorial.glowView.getAnimation() != null) {
            tutorial.glowView.clearAnimation();
        }
        tutorial.glowView.setVisibility(View.INVISIBLE);
    }
}
