/*
 * Fires 3 seconds after the tutorial finish click. It runs ShowCompleteTask on the tutorial
 * activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialFinishTimerTask extends TimerTask {
    final TutorialFinishClickListener owner;

    TutorialFinishTimerTask(TutorialFinishClickListener tutorialFinishClickListener) {
        this.owner = tutorialFinishClickListener;
    }

    @Override
    public void run() {
        this.owner.playing.runOnUiThread(new ShowCompleteTask(this));
    }
}
