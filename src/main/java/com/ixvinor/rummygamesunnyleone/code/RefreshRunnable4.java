/*
 * Advances the tutorial to its next step through the wait task's holder, printing any exception
 * instead of throwing it.
 */
package com.ixvinor.rummygamesunnyleone.code;

class RefreshRunnable4 implements Runnable {
    final ShowWaitTask task;

    RefreshRunnable4(ShowWaitTask showWaitTask) {
        this.task = showWaitTask;
    }

    @Override
    public void run() {
        try {
            this.task.holder.tutorial.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
