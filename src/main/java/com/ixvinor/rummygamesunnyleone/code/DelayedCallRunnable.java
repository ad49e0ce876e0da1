/*
 * Moves the tutorial held by the timer task to its next step, printing any failure instead of
 * passing it on.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DelayedCallRunnable implements Runnable {
    final TutorialDelayTimerTask host;

    DelayedCallRunnable(TutorialDelayTimerTask runnableHost) {
        this.host = runnableHost;
    }

    public void run() {
        try {
            host.tutorial.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
