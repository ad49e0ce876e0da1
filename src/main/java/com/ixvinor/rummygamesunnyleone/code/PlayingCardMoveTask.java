/*
 * Finishes a delayed card throw on the UI thread. The moving view is hidden and card positions are
 * reset for every seat, and only the player's own throw updates the open deck.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class PlayingCardMoveTask implements Runnable {

    final PlayingCardDelayTask owner;

    PlayingCardMoveTask(PlayingCardDelayTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The view is hidden and positions reset before the seat check, so this happens for other
        // seats too.
        owner.view.setVisibility(View.INVISIBLE);
        owner.playing.resetCardPositions();

        // After the round is over, even the player's own throw leaves the open deck and cardThrown
        // unchanged.
        if(owner.player == owner.playing.mySeatView && !owner.playing.isRoundOver)
        {
            owner.playing.setOpenDeckCard(owner.name);
            // cardThrown is set only after the open deck card is in place.
            owner.playing.cardThrown = true;
        }
    }
}
