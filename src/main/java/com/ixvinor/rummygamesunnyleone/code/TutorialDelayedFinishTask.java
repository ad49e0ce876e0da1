/*
 * Runs 80 ms after the tutorial finishes and posts TutorialVideoRunnable through the tutorial's
 * shared clickHandler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

class TutorialDelayedFinishTask implements Runnable {
    final TutorialBackClickListener task;

    TutorialDelayedFinishTask(TutorialBackClickListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Created lazily; new Handler() binds to the Looper of the thread running this task.
            if (task.tutorial.clickHandler == null)
                task.tutorial.clickHandler = new Handler();
            // Drops anything still queued on clickHandler, so TutorialVideoRunnable is the only
            // pending task.
            task.tutorial.clickHandler.removeCallbacksAndMessages(null);
            task.tutorial.clickHandler.post(new TutorialVideoRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
