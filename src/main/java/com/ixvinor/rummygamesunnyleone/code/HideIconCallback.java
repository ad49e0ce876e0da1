/*
 * YoYo animator callback that makes the Playing screen's animatedIcon invisible when it is called,
 * keeping its layout space.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class HideIconCallback implements YoYo.AnimatorCallback {
    final Playing playing;

    HideIconCallback(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void call(Animator animator) {
        this.playing.animatedIcon.setVisibility(View.INVISIBLE);
    }
}
