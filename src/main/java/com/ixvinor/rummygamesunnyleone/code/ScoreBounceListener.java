/*
 * Adds a bounce after a score animation of ScoreAnimationListener2. When that animation ends, a
 * second one is built on the same score view. Start, cancel and repeat do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ScoreBounceListener implements Animator.AnimatorListener {
    final ScoreAnimationListener2 animationListener;

    ScoreBounceListener(ScoreAnimationListener2 pListener){
        animationListener=pListener;
    }
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger.logError("Playing","333 Called...........");
        AnimatorSet bounceset = new AnimatorSet();
        // Each axis scales from 1 to 1.3 and back to 1 over 250 ms, after a 1000 ms delay. Both
        // axes run together, so the view grows evenly and ends at its normal size.
        ObjectAnimator scalexbounce = ObjectAnimator.ofFloat(animationListener.scoreView, "scaleX", 1f,1.3f, 1f);
        ObjectAnimator scaleybounce = ObjectAnimator.ofFloat(animationListener.scoreView, "scaleY", 1f,1.3f, 1f);
        bounceset.setDuration(250);
        bounceset.setStartDelay(1000);
        bounceset.playTogether(scalexbounce, scaleybounce);
        bounceset.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
