/*
 * Runs on a Timer thread and hands a PositionCardTask built from itself to playing.runOnUiThread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiPostTimerTask4 extends TimerTask {

    UiPostTimerTask4(TutorialMoveCallback owner) {
        this.owner = owner;
    }

    final TutorialMoveCallback owner;

    @Override
    public void run() {
        owner.holder.holder.owner.playing.runOnUiThread(new PositionCardTask(this));
    }
}
