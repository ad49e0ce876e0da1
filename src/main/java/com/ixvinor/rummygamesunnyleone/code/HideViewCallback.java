/*
 * YoYo callback that hides the offline game's overlayView and sets its tag to "invisible", keeping
 * the tag in step with the visibility. Exceptions are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class HideViewCallback implements YoYo.AnimatorCallback {

    final PlayingOffline game;

    HideViewCallback(PlayingOffline game) {
        this.game = game;
    }

    @Override
    public void call(Animator animator) {
        try {
            game.overlayView.setVisibility(View.INVISIBLE);
            game.overlayView.setTag("invisible");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
