/*
 * A timer task that moves to the UI thread and, through RefreshUiTask, advances the tutorial's
 * Playing screen to its next step.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class RefreshTimerTask2 extends TimerTask {
    final TutorialClickRunnable outer;

    RefreshTimerTask2(TutorialClickRunnable on) {
        outer = on;
    }

    @Override
    public void run() {
        outer.listener.playing.runOnUiThread(new RefreshUiTask(this));
    }
}
