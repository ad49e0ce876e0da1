/*
 * Handles the end of a tutorial animation by stopping and hiding the coin view. If the animation
 * was for the player's seat and the tutorial is neither paused nor finished, it marks the player's
 * turn as ready. Start and repeat are ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class TutorialAnimationListener3 implements Animation.AnimationListener {
    final SeatView seat;
    final TutorialPlaying tutorial;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    TutorialAnimationListener3(TutorialPlaying tutorialPlaying, SeatView seatView) {
        this.tutorial = tutorialPlaying;
        this.seat = seatView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.logError("TutorialPlaying", "ANIMATION END CALLED");
        // clearAnimation is called only when an animation is attached to the coin view.
        if (this.tutorial.coinView.getAnimation() != null) {
            this.tutorial.coinView.clearAnimation();
        }
        this.tutorial.coinView.setVisibility(View.INVISIBLE);
        // Seats are compared by reference, so only the exact playerSeat instance sets
        // playerTurnReady.
        if (this.seat == this.tutorial.playerSeat && !this.tutorial.isPaused && !this.tutorial.isFinished) {
            this.tutorial.playerTurnReady = true;
        }
    }
}
