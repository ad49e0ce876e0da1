/*
 * Animation listener for one image view. When an animation ends, it clears any animation still
 * attached to the view and makes the view invisible. Start and repeat events are ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    final TutorialPlaying playing;
    final ImageView view;

    HideOnAnimationEndListener(TutorialPlaying playing, ImageView view) {
        this.playing = playing;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view.getAnimation() != null)
            view.clearAnimation();
        // INVISIBLE keeps the view's layout space.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
