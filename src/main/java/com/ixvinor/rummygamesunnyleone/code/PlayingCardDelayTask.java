/*
 * Timer task that waits off the UI thread, then hands a thrown-card move to the UI thread.
 * PlayingCardMoveTask reads this task's fields to finish the move.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.TimerTask;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class PlayingCardDelayTask extends TimerTask {

    final Playing playing;

     /**
      * The moving card view, hidden once the delay ends.
      */
     final View view;

     /**
      * Seat that threw the card. It is compared by reference to the player's own seat.
      */
     final SeatView player;

     /**
      * Card name placed on the open deck when this player threw it.
      */
     final String name;

    PlayingCardDelayTask(Playing playing, View view, SeatView view2, String cardName)
    {
        this.playing = playing;

        this.view = view;

        this.player = view2;

        this.name = cardName;
    }

    @Override
    public void run() {
        // Timer tasks run on the Timer's thread, so the view work is posted to the UI thread.
        playing.runOnUiThread(new PlayingCardMoveTask(this));
    }
}
