/*
 * Timer task that moves the end of dragging from the timer thread to the Playing UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingTimerTask2 extends TimerTask {

    final Playing playing;

    PlayingTimerTask2(Playing playing)
    {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new PlayingDelayedTask(this));
    }
}
