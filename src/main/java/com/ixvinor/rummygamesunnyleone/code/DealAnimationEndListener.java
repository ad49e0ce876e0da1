/*
 * Chains the card-deal animation of the offline game. When the flying card's animation ends, the
 * card view is cleared and hidden, and then the next card is dealt unless this seat was the last
 * one. Exceptions are printed rather than thrown, so an error here stops the chain.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class DealAnimationEndListener implements Animation.AnimationListener {

    final PlayingOffline offline;
    final SeatView seat;

    DealAnimationEndListener(PlayingOffline offline, SeatView seat) {
        this.offline = offline;
        this.seat = seat;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        try
        {
            Logger.logError("PlayingOffline", "ANIMATION END CALLED");
            if (offline.dealCardView.getAnimation() != null)
            {
                offline.dealCardView.clearAnimation();
            }

            offline.dealCardView.setVisibility(View.INVISIBLE);
            // The seat is compared by identity with offline.lastSeat; for any other seat the deal
            // goes on with another call to offline.dealCards.
            if (seat == offline.lastSeat)
            {
                // At the last seat, cardsReady is set only when the game is neither paused
                // nor over. Otherwise it is left unchanged.
                if (!offline.isPaused && !offline.isGameOver)
                {
                    offline.cardsReady = true;
                }
            }
            else
                offline.dealCards();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }
}
