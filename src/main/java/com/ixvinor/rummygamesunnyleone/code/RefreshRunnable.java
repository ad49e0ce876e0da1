/*
 * Shows the tutorial's next step, reached through a chain of owner and holder fields, on the UI
 * thread where RefreshTimerTask posts it; any exception is printed instead of thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

class RefreshRunnable implements Runnable {
    final RefreshTimerTask task;

    RefreshRunnable(RefreshTimerTask owner) {
        this.task = owner;
    }

    public void run() {
        try {
            this.task.owner.holder.task.owner.tutorial.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
