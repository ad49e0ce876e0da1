/*
 * Passes the task's card info and its card name to setCardImage on the activity reached through
 * the task's owner.
 */
package com.ixvinor.rummygamesunnyleone.code;

class CardInfoUpdateRunnable implements Runnable {
    final CardInfoTimerTask2 task;
    CardInfoUpdateRunnable(final CardInfoTimerTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.task.activity.setCardImage(this.task.info, this.task.info.cardName);
    }
}
