/*
 * UI-thread step posted by DelayedTimerTask. It follows the ShowPrizeRunnable back to its
 * TableScreen host and calls decideNextStep there.
 */
package app.dialog;

class DelayedActionRunnable implements Runnable {
    final DelayedTimerTask task;

    DelayedActionRunnable(DelayedTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.task.host.decideNextStep();
    }
}
