/*
 * Runs on the UI thread after RefreshTimerTask2 fires and calls showNextStep, printing any
 * exception rather than rethrowing it.
 */
package com.ixvinor.rummygamesunnyleone.code;

class RefreshUiTask implements Runnable {
    final RefreshTimerTask2 outer;

    RefreshUiTask(RefreshTimerTask2 ln) {
        outer = ln;
    }

    @Override
    public void run() {
        try {
            outer.outer.listener.playing.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
