package com.ixvinor.rummygamesunnyleone.code;

/**
 * Runs showPerfectCard on the up-down screen and holds no logic of its own.
 */
class ServerEventRunnable implements Runnable {
    final ServerEventHandler handler;

    ServerEventRunnable(ServerEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.owner.activity.showPerfectCard();
    }
}
