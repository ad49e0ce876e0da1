/*
 * Timer task that queues ReconnectTask on the playing screen's UI thread, where the reconnect
 * attempt runs.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final PlayingTouchListener outer;

    TimeoutTask(PlayingTouchListener playingTouchListener) {
        this.outer = playingTouchListener;
    }

    @Override
    public void run() {
        outer.playing.runOnUiThread(new ReconnectTask(this));
    }
}
