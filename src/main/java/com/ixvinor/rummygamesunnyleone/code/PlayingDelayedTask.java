/*
 * Runs on the UI thread to turn dragging off for the Playing screen.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingDelayedTask implements Runnable {

    final PlayingTimerTask2 task;

    PlayingDelayedTask(PlayingTimerTask2 task)
    {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.playing.updateDragState(false);
    }
}
