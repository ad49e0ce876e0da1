/*
 * Handles the end of the animation it listens to and ignores its other events. The handler reveals
 * the prize banner and pulses the prize panel, then schedules a ReverseForwardCallTask; failures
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

class PrizeWinAnimationListener2 implements Animator.AnimatorListener {
    final Playing playing;
    final SeatView seatView;
    final long delay;


    PrizeWinAnimationListener2(Playing playing, SeatView seatView, long l) {
        this.playing = playing;
        this.seatView = seatView;
        delay = l;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        try {
            playing.prizeWinBanner.setVisibility(View.VISIBLE);
            // The banner's y slides from scaled -100 to scaled -35 while its alpha goes from 0 to
            // 1, both over 200 ms, so it enters from above the top edge as it fades in.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(playing.prizeWinBanner, "y", new float[]{playing.gameData.scaleByWidth(-100), playing.gameData.scaleByWidth(-35)});
            objectAnimator.setDuration(200);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(playing.prizeWinBanner, "alpha", new float[]{0.0f, 1.0f});
            objectAnimator2.setDuration(200);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{objectAnimator, objectAnimator2});
            animatorSet.start();
            /////Scale///

            ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(this.playing.prizeWinPanel, "scaleX", new float[]{1F, 1.05F, 1f});
            // The panel grows 5 percent wide and 20 percent tall and returns to its normal size,
            // over the same 200 ms as the banner.
            ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(this.playing.prizeWinPanel, "scaleY", new float[]{1F, 1.20F, 1F});
            objectAnimator4.setDuration(200);
            objectAnimator6.setDuration(200);
            AnimatorSet scaleSet = new AnimatorSet();
            scaleSet.playTogether(new Animator[]{objectAnimator4, objectAnimator6});
            scaleSet.start();
            // The follow-up task runs 100 ms in, about halfway through the 200 ms banner and pulse
            // animations, on the thread that started them.
            new Handler().postDelayed(new ReverseForwardCallTask(this), 100);

        } catch (Exception e) {
            Logger.logException("Playing", "11 dealPrizeWinAnimation animation end", e);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
