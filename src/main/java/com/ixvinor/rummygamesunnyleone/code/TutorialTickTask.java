/*
 * Shows the tutorial hint on the UI thread, unless tutorialTimer has been cleared. A tick queued
 * after the timer was cleared does nothing, and exceptions are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialTickTask extends TimerTask {

    TutorialTimerTask task;

    TutorialTickTask(TutorialTimerTask task) {
        this.task = task;
    }

    public void run() {
        try {
            if (task.activity.tutorialTimer == null) {
                return;
            }
            task.activity.showHint();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
