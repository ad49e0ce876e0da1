/*
 * When the animation it listens to ends, shows the final amount on the score view and slides that
 * view back to x 0 at full opacity, then hands on to ScoreBounceListener; only the end callback
 * acts.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class ScoreAnimationListener2 implements Animator.AnimatorListener {

    final long amount;
    final Playing playing;
    final TextView scoreView;

    ScoreAnimationListener2(Playing amount, TextView view, long total) {
        this.playing = amount;
        this.scoreView = view;
        this.amount = total;
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        Logger.logError("Playing", "222 Called...........");
        // Rupee sign plus the compact form of the total given at construction, set before the 250
        // ms slide so the view returns already showing it.
        scoreView.setText("\u20b9 " + NumberFormatUtils.formatCompact(amount));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(scoreView, "x", new float[]{0.0f}),
                ObjectAnimator.ofFloat(scoreView, "alpha", new float[]{1.0f})
        );
        set.setDuration(250);
        // ScoreBounceListener receives this listener as its owner and is called when the slide and
        // fade set ends.
        set.addListener(new ScoreBounceListener(this));
        set.start();
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }
}
