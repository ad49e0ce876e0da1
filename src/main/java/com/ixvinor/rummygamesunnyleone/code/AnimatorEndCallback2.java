/*
 * Runs when a YoYo animation on a view ends and makes the view tappable again. If voice is
 * enabled, the game is ready and this view is the one Playing marked as pending, it also carries
 * out Playing's pending action.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class AnimatorEndCallback2 implements YoYo.AnimatorCallback {
    final Playing playing;
    final View view;

    AnimatorEndCallback2(Playing playing2, View view2) {
        this.playing = playing2;
        this.view = view2;
    }

    @Override
    public void call(Animator animator) {
        this.view.setEnabled(true);
        this.view.setClickable(true);
        if (this.playing.gameData.isVoiceEnabled && this.playing.isReady && this.view == this.playing.pendingView) {
            this.playing.performAction();
        }
    }
}
