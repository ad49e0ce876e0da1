/*
 * Timer task that posts a DeckEmptyCheckRunnable to the tutorial activity's UI thread. A failure
 * to post is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TimerOwnerTask extends TimerTask {
    TutorialCardSelectRunnable owner;

    TimerOwnerTask(TutorialCardSelectRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.task.activity.runOnUiThread(new DeckEmptyCheckRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
