/*
 * Timer task that carries a seat view and a deducted balance amount and hands itself to a
 * BalanceUpdateTask run on the game's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

import java.util.TimerTask;

class PlayingTimerTask extends TimerTask {
    final Playing playing;
    final SeatView currentSeat;
    final long deductedBalance;

    PlayingTimerTask(Playing playing, SeatView seatview, long l) {
        this.playing = playing;
        currentSeat = seatview;
        deductedBalance = l;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new BalanceUpdateTask(this));
    }
}
