/*
 * Timer task that holds a seat view and a delay. When it fires, it hands itself to an
 * AnimDelayRunnable on the playing activity's UI thread, which it reaches through
 * outer.listener.playing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class CardTimerTask extends TimerTask {
    final PlayingRoundHost outer;
    final SeatView card;
    final long delay;
    CardTimerTask(PlayingRoundHost outer, SeatView card, long delay) {
        this.outer = outer;
        this.card = card;
        this.delay = delay;
    }
    @Override
    public void run() {
        this.outer.listener.playing.runOnUiThread(new AnimDelayRunnable(this));
    }
}
