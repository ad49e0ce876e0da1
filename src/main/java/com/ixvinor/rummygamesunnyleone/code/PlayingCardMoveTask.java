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
        owner.view.setVisibility(View.INVISIBLE);
        owner.playing.refreshCards();

        // Only the current seat's throw, while the round is still running, records the card and
        // marks it thrown. Other seats just refresh.
        if(owner.player == owner.playing.currentSeat && !owner.playing.isRoundOver)
        {
            Playing.access$39800(owner.playing,owner.name);
            owner.playing.cardThrown = true;
        }
    }
}
