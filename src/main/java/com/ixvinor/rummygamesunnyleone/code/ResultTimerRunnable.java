/*
 * Moves the result screen on by one step by calling showNextStep on the activity reached through
 * the timer task's owner.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ResultTimerRunnable implements Runnable {
    final ResultTimerTask task;
    ResultTimerRunnable(final ResultTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Errors from showNextStep are printed and swallowed here.
            task.owner.task.activity.showNextStep();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
