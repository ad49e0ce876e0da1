package com.ixvinor.rummygamesunnyleone.code;

/**
 * Runnable wrapper so resetHandCards can be posted.
 */
class PlayingCallbackRunnable implements Runnable {
    final ServerEventTask task;

    PlayingCallbackRunnable(ServerEventTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.holder.callbreak.resetHandCards();
    }
}
