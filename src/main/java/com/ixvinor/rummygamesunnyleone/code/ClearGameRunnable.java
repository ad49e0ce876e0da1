/*
 * Runnable that follows two owner links from the held timer task to the tutorial and moves it on
 * by one step, printing any exception.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ClearGameRunnable implements Runnable {
    final UiPostTimerTask task;

    ClearGameRunnable(UiPostTimerTask uipostimertask) {
        task = uipostimertask;
    }

    @Override
    public void run() {
        try {
            task.owner.owner.tutorial.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
