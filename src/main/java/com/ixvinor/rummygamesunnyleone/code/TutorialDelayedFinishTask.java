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
            if (task.tutorial.exitHandler == null)
                task.tutorial.exitHandler = new Handler();
            // Drops anything still queued on exitHandler, so TutorialVideoRunnable is the only
            // pending task.
            task.tutorial.exitHandler.removeCallbacksAndMessages(null);
            task.tutorial.exitHandler.post(new TutorialVideoRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
