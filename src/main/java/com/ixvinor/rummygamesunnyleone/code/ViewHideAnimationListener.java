/*
 * When the attached animation ends, hides the given view with INVISIBLE and records in
 * playing.fadeDone that the fade has finished.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class ViewHideAnimationListener implements Animation.AnimationListener {
    final Playing playing;
    final View view;

    ViewHideAnimationListener(Playing playing, View view) {
        this.playing = playing;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
        playing.fadeDone = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
