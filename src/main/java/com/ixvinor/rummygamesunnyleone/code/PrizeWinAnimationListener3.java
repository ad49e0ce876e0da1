/*
 * Listener that, when a prize-win animation ends, reveals the seat's info layout and pulses its
 * chip counter. It makes the info layout visible, slides it down while fading it in, and runs a
 * short scale pulse on the chips text, all over 200 ms. It then posts an OfflineRetryRunnable
 * after 100 ms. Start, cancel and repeat callbacks do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class PrizeWinAnimationListener3 implements Animator.AnimatorListener {
    final PlayingOffline playing;
    final SeatView prize;
    final long startDelay;

    PrizeWinAnimationListener3(PlayingOffline offline, SeatView seatView, long delay) {
        this.playing = offline;
        this.prize = seatView;
        this.startDelay = delay;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // Visibility is set first; the fade below starts at alpha 0, so the layout does not
            // flash before the animation runs.
            prize.getInfoLayout().setVisibility(View.VISIBLE);

            // The y position moves from scaleByWidth(-100) to scaleByWidth(-35), both scaled to
            // the screen width.
            ObjectAnimator moveAnim = ObjectAnimator.ofFloat(prize.getInfoLayout(), "y",
                    new float[]{playing.commonData.scaleByWidth(-100), playing.commonData.scaleByWidth(-35)});
            moveAnim.setDuration(200);
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(prize.getInfoLayout(),
                    "alpha", new float[]{0.0f, 1.0f});
            fadeAnim.setDuration(200);
            AnimatorSet group = new AnimatorSet();
            group.playTogether(moveAnim, fadeAnim);
            group.start();

            // Width peaks at 1.05 and height at 1.2, both returning to 1, so the text stretches
            // more vertically.
            ObjectAnimator counterPulse1 = ObjectAnimator.ofFloat(prize.getChipsText(), "scaleX", 1, 1.05f, 1);
            ObjectAnimator counterPulse2 = ObjectAnimator.ofFloat(prize.getChipsText(), "scaleY", 1, 1.2f, 1);
            counterPulse1.setDuration(200);
            counterPulse2.setDuration(200);
            AnimatorSet counterAnim = new AnimatorSet();
            counterAnim.playTogether(counterPulse1, counterPulse2);
            counterAnim.start();

            // The follow-up is posted at 100 ms, while the 200 ms animations are still running.
            new Handler().postDelayed(new OfflineRetryRunnable(this), 100);
        } catch (Exception e) {
            // Any failure is logged and the follow-up is not posted.
            Logger.logException("PlayingOffline", "11 dealPrizeWinAnimation animation end", e);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
