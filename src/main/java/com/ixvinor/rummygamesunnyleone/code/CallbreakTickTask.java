/*
 * Timer tick that hands work from the timer thread to the UI thread by posting a
 * HideCardAnimationTask, which keeps this task and its index reachable.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class CallbreakTickTask extends TimerTask {
    final PlayingCallbreak playing;
    final int index;

    CallbreakTickTask(PlayingCallbreak playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new HideCardAnimationTask(this));
    }
}
