/*
 * After the delay, shows the tutorial's card hint over its card layout for the fixed card key
 * "l-7-0". Any error is printed and not rethrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialDelayRunnable implements Runnable {
    final TutorialDelayTask task;
    TutorialDelayRunnable(final TutorialDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.tutorial.showCardHint(task.tutorial.cardLayout, "l-7-0");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
