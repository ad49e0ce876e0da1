/*
 * Runs one declare countdown tick on the UI thread, where DeclareTimerTask posts it, by calling
 * tickDeclareTimer.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DeclareTickRunnable implements Runnable {
    final DeclareTimerTask task;

    DeclareTickRunnable(DeclareTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.playing.tickDeclareTimer();
    }
}
