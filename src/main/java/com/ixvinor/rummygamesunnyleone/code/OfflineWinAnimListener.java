/*
 * When the earlier animation ends, writes the amount to scoreView as a rupee-prefixed compact
 * number. It then animates the view to x 0 and full alpha over 250 ms, with a ScalePulseListener
 * attached. The cancel, repeat and start callbacks do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

/**
 * Shows the amount on the score view once the animation ends in offline mode.
 */
class OfflineWinAnimListener implements Animator.AnimatorListener {

    PlayingOffline activity;

    TextView scoreView;
    long amount;

    OfflineWinAnimListener(PlayingOffline activity, TextView scoreView, long amount) {
        this.activity = activity;
        this.scoreView = scoreView;
        this.amount = amount;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        try {
            Logger.logError("PlayingOffline", "222 Called...........");
            scoreView.setText("₹ " + NumberFormatUtils.formatCompact(amount));

            // Both animators run together, so the move and the fade finish at the same 250 ms
            // mark. The x value is absolute, so the view ends at its parent's left edge.
            AnimatorSet addScoreSet = new AnimatorSet();
            addScoreSet.playTogether(
                    ObjectAnimator.ofFloat(scoreView, "x", 0),
                    ObjectAnimator.ofFloat(scoreView, "alpha", 1)
            );
            addScoreSet.setDuration(250);
            ScalePulseListener scaleListener = new ScalePulseListener(this);
            // The listener is added before start, so it also receives the start callback.
            addScoreSet.addListener(scaleListener);
            addScoreSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
