/*
 * Runs hideFinishViews on the Playing screen reached through the TutorialEventHandler's holder, so
 * the call can be scheduled.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DelayedActionRunnable implements Runnable {
    final TutorialEventHandler task;

    DelayedActionRunnable(TutorialEventHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.holder.playing.hideFinishViews();
    }
}
