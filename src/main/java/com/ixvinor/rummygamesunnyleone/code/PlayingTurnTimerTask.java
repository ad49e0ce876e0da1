/*
 * Fires on a Timer thread for each turn-countdown tick and posts PlayingTurnTimerTick, which does
 * all the work on the UI thread using these fields.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class PlayingTurnTimerTask extends TimerTask {
    final Playing playing;
    /**
     * Amount taken off turnTimeLeft on each tick.
     */
    final float decrement;
    final int turn;
    /**
     * Upper bound for turnElapsedSeconds on the own seat.
     */
    final int limit;
    final SeatView controller;

    PlayingTurnTimerTask(Playing playing, float decrement, int turn, int limit, SeatView controller) {
        this.playing = playing;
        this.decrement = decrement;
        this.turn = turn;
        this.limit = limit;
        this.controller = controller;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new PlayingTurnTimerTick(this));
    }
}
