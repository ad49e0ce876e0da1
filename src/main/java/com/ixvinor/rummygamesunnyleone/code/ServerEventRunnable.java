package com.ixvinor.rummygamesunnyleone.code;

/**
 * Runs showNext on the playing screen and holds no logic of its own.
 */
class ServerEventRunnable implements Runnable {
    final ServerEventHandler handler;

    ServerEventRunnable(ServerEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.owner.playing.showNext();
    }
}
