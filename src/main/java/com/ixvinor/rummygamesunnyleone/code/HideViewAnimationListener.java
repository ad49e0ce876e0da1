/*
 * Animation listener that, when an animation ends, hides the given view with INVISIBLE and marks
 * the tutorial's animation as done. Start and repeat do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {
    final View view;
    final TutorialPlaying tutorial;

    HideViewAnimationListener(TutorialPlaying tutorialPlaying, View view) {
        this.tutorial = tutorialPlaying;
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
        this.view.setVisibility(View.INVISIBLE);
        // The flag is set after hiding, so the tutorial sees it only once the view is already
        // invisible.
        this.tutorial.animationDone = true;
    }
}
