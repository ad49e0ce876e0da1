/*
 * Timer task that sets the Playing screen's ready flag to true when it fires, writing it from the
 * timer's thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TableReadyTask extends TimerTask {
    final PlayingTouchListener holder;

    TableReadyTask(PlayingTouchListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.playing.ready = true;
    }
}
