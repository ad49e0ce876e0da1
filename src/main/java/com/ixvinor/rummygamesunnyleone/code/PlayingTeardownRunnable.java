/*
 * Runnable that resets the playing table's state and then starts the seat's turn-ring and blast
 * animations, in that order, on whichever thread runs it.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class PlayingTeardownRunnable implements Runnable {
    final Playing playing;
    final SeatView tracker;

    PlayingTeardownRunnable(Playing playing, SeatView seatView) {
        this.playing = playing;
        this.tracker = seatView;
    }

    @Override
    public void run() {
        this.playing.resetTableState();
        this.tracker.startTurnRingAnimation();
        this.tracker.doNothing();
        this.tracker.startBlastAnimation();
    }
}
