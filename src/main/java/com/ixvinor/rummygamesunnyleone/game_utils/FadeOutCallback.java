/*
 * Runs when the 200 ms fade of the bid text ends. It hides the bid background and text, then sets
 * the text's alpha back to 1 so the text shows fully opaque the next time it is made visible.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class FadeOutCallback implements YoYo.AnimatorCallback {
    final FadeOutRunnable2 owner;

    FadeOutCallback(FadeOutRunnable2 owner) {
        this.owner = owner;
    }

    @Override // com.daimajia.androidanimations.library.YoYo.AnimatorCallback
    public void call(Animator animator) {
        this.owner.panel.bidBackground.setVisibility(View.INVISIBLE);
        this.owner.panel.bidText.setVisibility(View.INVISIBLE);
        this.owner.panel.bidText.setAlpha(1.0f);
    }
}
