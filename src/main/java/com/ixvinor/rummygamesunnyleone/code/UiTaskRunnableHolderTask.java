/*
 * Timer task that hands a GameResumeTask to the UI thread through the tutorial's runOnUiThread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiTaskRunnableHolderTask extends TimerTask {
    final TutorialTouchHandler holder;

    UiTaskRunnableHolderTask(TutorialTouchHandler a) {
        holder = a;
    }

    public void run() {
        holder.owner.tutorial.runOnUiThread(new GameResumeTask(this));
    }
}
