/*
 * Completion callback for a YoYo animation held through TutorialFadeRunnable. It calls onFadeEnd
 * on the activity, sets coinView back to full opacity and sets touchEnabled.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

class YoyoAnimCallback implements YoYo.AnimatorCallback {

    TutorialFadeRunnable runnable;

    YoyoAnimCallback(TutorialFadeRunnable runnable) {
        this.runnable = runnable;
    }

    public void call(Animator animation) {
        // Once fade animation is over
        runnable.activity.onFadeEnd();
        runnable.activity.coinView.setAlpha(1);
        runnable.activity.touchEnabled = true;
    }
}
