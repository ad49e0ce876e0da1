/*
 * Timer task that posts a ResultTimerRunnable, which wraps this task, to the UI thread of the
 * activity reached through owner.task. Any exception is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ResultTimerTask extends TimerTask {
    final TutorialCardSelectRunnable owner;

    ResultTimerTask(final TutorialCardSelectRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        try {
            owner.task.activity.runOnUiThread(new ResultTimerRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
