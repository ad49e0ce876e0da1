/*
 * Animator listener for the tutorial's prize win. When the animation it watches ends, it shows the
 * prize win view, slides it down while fading it in, and briefly pulses the background. It then
 * schedules a ForwardCallTask on a Handler. Start and repeat callbacks do nothing, and failures
 * are logged rather than thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class PrizeWinAnimationListener implements Animator.AnimatorListener {
    // Our reference variable
    final TutorialPlaying playing;
    final SeatView currentSeat;
    final long prizeWin;

    PrizeWinAnimationListener(TutorialPlaying playing, SeatView seatview, long l) {
        // Init
        this.playing = playing;
        currentSeat = seatview;
        prizeWin = l;
    }

    @Override
    public void onAnimationCancel(Animator animator1) {
    }

    @Override
    public void onAnimationEnd(Animator animator1) {
        try {
            // Show the prize win view
            playing.prizeWinView.setVisibility(View.VISIBLE);
            // Moves y from -100 to -35 scaled units over 200 ms; both ends go through
            // scaleByWidth, so the offset follows the screen width.
            ObjectAnimator animator = ObjectAnimator.ofFloat(playing.prizeWinView, "y", new float[]{playing.commonData.scaleByWidth(-100), playing.commonData.scaleByWidth(-35)});
            animator.setDuration(200L);
            // Fades alpha from 0 to 1 over the same 200 ms, so the slide and the fade finish
            // together.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(playing.prizeWinView, "alpha", new float[]{0.0F, 1.0F});
            animator2.setDuration(200L);
            AnimatorSet animatorset = new AnimatorSet();
            // Play both these animations together
            animatorset.playTogether(new Animator[]{animator, animator2});
            // Start playing the two animations
            animatorset.start();

            // Apply some animation on the prize win background
            animator = ObjectAnimator.ofFloat(playing.prizeWinBackground, "scaleX", new float[]{1.0F, 1.05F, 1.0F});
            // Within 200 ms the background stretches 5% wide and 20% tall, then returns to normal
            // size, giving a short bounce.
            animator2 = ObjectAnimator.ofFloat(playing.prizeWinBackground, "scaleY", new float[]{1.0F, 1.2F, 1.0F});
            animator.setDuration(200L);
            animator2.setDuration(200L);
            animatorset = new AnimatorSet();
            animatorset.playTogether(new Animator[]{animator, animator2});
            animatorset.start();

            (new Handler()).postDelayed(new ForwardCallTask(this), 100L);
        } catch (Exception exception) {
            Logger.logException("TutorialPlaying", "11 dealPrizeWinAnimation animation end", exception);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
