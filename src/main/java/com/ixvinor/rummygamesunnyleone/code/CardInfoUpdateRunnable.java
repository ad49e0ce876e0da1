package com.ixvinor.rummygamesunnyleone.code;

class CardInfoUpdateRunnable implements Runnable {
    final CardInfoTimerTask2 task;
    CardInfoUpdateRunnable(final CardInfoTimerTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Passes the task's card info together with that card's own name.
        Playing.access$47300(task.owner.parent.playing, this.task.info, this.task.info.cardName);
    }
}
