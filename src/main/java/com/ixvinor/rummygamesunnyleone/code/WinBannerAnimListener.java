/*
 * Reacts only to the end of an animation on Playing's win banner. It then runs three one-second
 * animators together, returning the banner's scale to 1 and moving it to a scaled y of -45. Start,
 * cancel and repeat do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class WinBannerAnimListener implements Animator.AnimatorListener {
    final Playing playing;

    WinBannerAnimListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A single-value ofFloat starts from the banner's current scale, so any scale the previous
        // animation left ends at 1.
        ObjectAnimator scaleDown1 = ObjectAnimator.ofFloat(playing.winBanner, "scaleX", 1f);
        ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(playing.winBanner, "scaleY", 1f);
        scaleDown1.setDuration(1000);
        scaleDown2.setDuration(1000);

        ObjectAnimator scaleDown3 = ObjectAnimator.ofFloat(playing.winBanner, "y", playing.gameData.scaleByWidth(-45));
        scaleDown3.setDuration(1000);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDown3, scaleDown1, scaleDown2);

        scaleDown.start();

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
