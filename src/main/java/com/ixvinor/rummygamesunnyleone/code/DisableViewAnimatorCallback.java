/*
 * Animation callback that, when called, disables the given view and turns off its clickability so
 * it no longer takes taps.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class DisableViewAnimatorCallback implements YoYo.AnimatorCallback {
    final TutorialPlaying tutorial;
    final View view;

    DisableViewAnimatorCallback(TutorialPlaying tutorial, View view) {
        this.tutorial = tutorial;
        this.view = view;
    }

    @Override
    public void call(Animator animator) {
        view.setEnabled(false);
        view.setClickable(false);
    }
}
