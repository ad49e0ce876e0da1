/*
 * Timer task that sets delayElapsed on the Playing screen when it fires, on the Timer's thread
 * rather than the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class EnableTurnTask extends TimerTask {
    final Playing playing;

    EnableTurnTask(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        this.playing.delayElapsed = true;
    }
}
