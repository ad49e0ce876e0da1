/*
 * YoYo animator callback that makes the given view enabled and clickable again when YoYo calls it.
 * The TutorialPlaying reference is kept alongside the view.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class ViewEnableCallback implements YoYo.AnimatorCallback {
    final TutorialPlaying playing;
    final View view;

    ViewEnableCallback(TutorialPlaying tutorialPlaying, View view) {
        this.playing = tutorialPlaying;
        this.view = view;
    }

    public void call(Animator animator) {
        this.view.setEnabled(true);
        this.view.setClickable(true);
    }
}
