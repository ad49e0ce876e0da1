/*
 * Self-rescheduling heartbeat tick. While the socket is connected it sends a heartbeat, counts it
 * as missed and forces a disconnect after ten misses; once the socket is not connected, the tick
 * stops rescheduling itself.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import com.ixvinor.rummygamesunnyleone.code.TutorialPlaying;

class HeartbeatTask implements Runnable {
    final SocketManager manager;

    HeartbeatTask(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.isConnected()) {
            manager.emitHeartBeat();
            if (TutorialPlaying.instance == null) {
                // The miss count is not raised while a tutorial instance exists, so a tutorial
                // never reaches the timeout.
                manager.heartBeatMissCount ++;
            }
            Logger.logInfo("SocketManager", "Heart Beat Count = " + manager.heartBeatMissCount);
            // At one tick per 5000 ms, ten ticks with no lowering of the count take about 50
            // seconds before the disconnect.
            if (manager.heartBeatMissCount >= 10) {
                try {
                    Logger.logError("SocketManager", "HB count over. It's look that client have no internet connection.");
                    manager.disconnect();
                }
                catch (Exception e) {

                    Logger.logError("SocketManager", "EXP == " + e);
                    e.printStackTrace();
                }
                manager.heartBeatMissCount = 0;

            }
            if (manager.heartBeatHandler != null) {
                manager.heartBeatHandler.postDelayed(this, 5000);
            }
            else {
                // With no handler, the loop is restarted through startHeartBeat instead of being
                // posted again.
                manager.startHeartBeat();
            }
        }
    }
}
