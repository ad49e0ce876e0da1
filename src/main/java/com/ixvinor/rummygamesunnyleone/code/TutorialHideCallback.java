/*
 * YoYo callback that hides the tutorial panel when called; INVISIBLE keeps the panel's layout
 * space.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class TutorialHideCallback implements YoYo.AnimatorCallback {
    final TutorialPlaying tutorial;

    TutorialHideCallback(TutorialPlaying tutorialPlaying) {
        this.tutorial = tutorialPlaying;
    }

    @Override
    public void call(Animator animator) {
        this.tutorial.tutorialPanel.setVisibility(View.INVISIBLE);
    }
}
