/*
 * Passes the task's card and delay to placeCard on the playing screen, reached through the
 * CardTimerTask's outer listener.
 */
package com.ixvinor.rummygamesunnyleone.code;

class AnimDelayRunnable implements Runnable {

    CardTimerTask task;

    AnimDelayRunnable(CardTimerTask task) {
        this.task = task;
    }

    public void run() {
        task.outer.listener.playing.placeCard(task.card, task.delay);
    }
}
