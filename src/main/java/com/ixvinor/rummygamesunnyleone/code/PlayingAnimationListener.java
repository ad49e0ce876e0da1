/*
 * Listens for the end of a card animation on the playing screen. It stops and hides the shared
 * card animation view and, for the user's own seat, records that the user's animation has
 * finished. Start and repeat events are ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class PlayingAnimationListener implements Animation.AnimationListener {
    final Playing activity;
    final SeatView card;
    PlayingAnimationListener(Playing activity, SeatView card) {
        this.activity = activity;
        this.card = card;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.logError("Playing", "ANIMATION END CALLED");
        if (this.activity.cardAnimView.getAnimation() != null) {
            this.activity.cardAnimView.clearAnimation();
        }
        this.activity.cardAnimView.setVisibility(View.INVISIBLE);
        // userAnimationDone is set only for the user's own seat, and only while the user has not
        // dropped and the round is not over. In every other case the flag keeps its current value.
        if (this.card == this.activity.mySeatView && !this.activity.isDropped && !this.activity.isRoundOver) {
            this.activity.userAnimationDone = true;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
