/*
 * Timer task for one seat and a byte type code. When it fires, it posts a DeferredCallTask with
 * them to the playing activity's UI thread, because Timer callbacks run on a background thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

import java.util.TimerTask;

class ScheduledUiTask extends TimerTask {
    final SeatView seat;
    final byte type;
    final PlayingRoundHost host;

    ScheduledUiTask(PlayingRoundHost roundHost, SeatView seatView, byte type) {
        this.host = roundHost;
        this.seat = seatView;
        this.type = type;
    }

    public void run() {
        host.listener.playing.runOnUiThread(new DeferredCallTask(this));
    }
}
