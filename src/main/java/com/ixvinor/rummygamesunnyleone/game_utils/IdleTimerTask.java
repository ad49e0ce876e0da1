/*
 * Idle countdown tick run by a Timer. When the remaining time drops below zero it cancels and
 * clears its own timer, sets reconnecting and disconnects the socket.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import com.ixvinor.rummygamesunnyleone.code.Playing;

import java.util.TimerTask;

/**
 * Counts remainingSeconds down once per run, except while Playing.eventTracker exists.
 */
class IdleTimerTask extends TimerTask {
    final SocketManager manager;

    IdleTimerTask(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (Playing.eventTracker == null) {
            manager.remainingSeconds --;
        }
        Logger.logDebug("SocketManager", "Remain Time Count = " + manager.remainingSeconds);
        // Starting from 2, three ticks are needed (2 to 1, 1 to 0, 0 to -1), and only -1 ends the
        // countdown.
        if (manager.remainingSeconds < 0) {
            if (manager.countdownTimer != null) {
                manager.countdownTimer.cancel();
                manager.countdownTimer = null;
            }
            manager.reconnecting = true;
            manager.disconnect();
        }
        }
}
