/*
 * A Timer runs its tasks on a background thread, so each run posts a ClearGameRunnable, built from
 * this task, to the tutorial's UI thread through runOnUiThread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiPostTimerTask extends TimerTask {
    final TutorialTouchHandler owner;

    UiPostTimerTask(TutorialTouchHandler tutorialTouchHandler) {
        this.owner = tutorialTouchHandler;
    }

    public void run() {
        owner.owner.tutorial.runOnUiThread(new ClearGameRunnable(this));
    }
}
