/*
 * Timer task that runs a CardMoveTask for the given Playing screen on its UI thread when it fires.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingDelayTask extends TimerTask {
    final Playing playing;

    PlayingDelayTask(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new CardMoveTask(this));
    }
}
