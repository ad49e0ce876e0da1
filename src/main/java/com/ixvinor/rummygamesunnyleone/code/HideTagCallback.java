/*
 * After a YoYo animation ends, hides the Playing screen's tag view and marks it hidden by setting
 * its tag to the string "invisible".
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class HideTagCallback implements YoYo.AnimatorCallback {
    final Playing playing;

    HideTagCallback(Playing p) {
        playing = p;
    }

    @Override
    public void call(Animator animator) {
        playing.tagView.setVisibility(View.INVISIBLE);
        playing.tagView.setTag("invisible");
    }
}
