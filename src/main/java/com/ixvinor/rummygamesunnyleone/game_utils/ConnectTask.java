/*
 * Starts the heartbeat loop and then the idle countdown on the owner's socket manager. Any
 * exception is only printed, and if starting the heartbeat throws, the countdown is never started.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

class ConnectTask implements Runnable {
    final SocketConnectListener owner;

    ConnectTask(SocketConnectListener socketConnectListener) {
        this.owner = socketConnectListener;
    }

    @Override
    public void run() {
            try {
                // START CALL FOR PING/PONG FUNCTION
                owner.socketManager.startHeartBeat();
                // ALSO START THE IDLE COUNTDOWN TIMER
                owner.socketManager.startCountdown();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
    }
}
