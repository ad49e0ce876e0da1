/*
 * Timer task that, on each run, queues a CountdownRunnable built with this task onto the Playing
 * activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingRunUiTask extends TimerTask {
    final Playing playing;

    PlayingRunUiTask(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        this.playing.runOnUiThread(new CountdownRunnable(this));
    }
}
