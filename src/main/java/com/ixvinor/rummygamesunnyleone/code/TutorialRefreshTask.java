/*
 * Timer task that TutorialAnimListener schedules 300 ms after a step finishes. Each run posts a
 * PhaseCheckRunnable to the playing screen's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialRefreshTask extends TimerTask {
    final TutorialAnimListener listener;

    TutorialRefreshTask(TutorialAnimListener tutorialAnimListener) {
        this.listener = tutorialAnimListener;
    }

    @Override
    public void run() {
        this.listener.task.holder.owner.holder.holder.owner.playing.runOnUiThread(new PhaseCheckRunnable(this));
    }
}
