/*
 * Runs when a YoYo animation on the Playing screen's popup finishes, hiding the popup and
 * recording that state by setting its tag to "invisible".
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class PlayingHideAnimatorCallback implements YoYo.AnimatorCallback {
    final Playing playing;

    PlayingHideAnimatorCallback(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void call(Animator animator) {
        playing.popupView.setVisibility(View.INVISIBLE);
        playing.popupView.setTag("invisible");
    }
}
