/*
 * Runs HighlightTimeoutTask2 on the playing activity's UI thread when the timer fires.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingTimerTask3 extends java.util.TimerTask {

    final Playing playing;

    PlayingTimerTask3(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new HighlightTimeoutTask2(this));
    }
}
