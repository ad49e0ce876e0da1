/*
 * YoYo animator callback that, when invoked, disables the captured view and makes it unclickable
 * so it stops taking taps.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class PlayingAnimatorCallback implements YoYo.AnimatorCallback {
    final View view;
    final Playing playing;

    PlayingAnimatorCallback(Playing playing, View view) {
        this.playing = playing;
        this.view = view;
    }

    @Override
    public void call(Animator animator) {
        this.view.setEnabled(false);
        this.view.setClickable(false);
    }
}
