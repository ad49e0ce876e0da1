/*
 * Ends a timed card move: shows the move's card, hides the other card and the layout, and clears
 * any running animation. For this player's own seat it then posts CallbreakCardRemoveTask to take
 * the card out of the hand.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class CallbreakTimeoutTask implements Runnable {
    final CallbreakMoveTask move;

    CallbreakTimeoutTask(CallbreakMoveTask move) {
        this.move = move;
    }

    @Override
    public void run() {
        Logger.logError("PlayingCallbreak", "Timer up.........!");
        try {
            move.card.setVisibility(View.VISIBLE);
            move.otherCard.setVisibility(View.INVISIBLE);
            move.layout.setVisibility(View.INVISIBLE);
            if (move.otherCard.getAnimation() != null) {
                move.otherCard.clearAnimation();
            }
            move.otherCard.setVisibility(View.INVISIBLE);
            move.layout.setVisibility(View.INVISIBLE);
            // Only mySeat loses the card from handCards; the other seats get only the visual
            // reset.
            if (move.index == move.callbreak.mySeat) {
                Handler handler = new Handler();
                handler.post(new CallbreakCardRemoveTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
