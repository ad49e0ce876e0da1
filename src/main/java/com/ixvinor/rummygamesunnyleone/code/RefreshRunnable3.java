package com.ixvinor.rummygamesunnyleone.code;

/**
 * Lets ServerEventHandler post the activity's cancelUpDownHandler as a Runnable.
 */
class RefreshRunnable3 implements Runnable {

    final ServerEventHandler owner;

    RefreshRunnable3(ServerEventHandler owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.activity.cancelUpDownHandler();
    }

}
