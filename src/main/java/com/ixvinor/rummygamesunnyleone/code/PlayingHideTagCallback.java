/*
 * Callback run by a YoYo animation. It makes the popup view invisible and sets the popup's tag to
 * the string invisible.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class PlayingHideTagCallback implements YoYo.AnimatorCallback {
    final Playing playing;

    PlayingHideTagCallback(final Playing playing) {
        this.playing = playing;
    }

    @Override
    public void call(Animator animator) {
        playing.popupView.setVisibility(View.INVISIBLE);
        playing.popupView.setTag("invisible");
    }
}
