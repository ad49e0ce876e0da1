package com.ixvinor.rummygamesunnyleone.game_utils;

import io.socket.emitter.Emitter;

/**
 * Socket "reconnect": the connection is back, so the reconnect budget is restored and the loader
 * closed.
 */
class ReconnectListener implements Emitter.Listener {
    final SocketManager socketManager;

    ReconnectListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Logger.logError("SocketManager", "Socket reconnected.............!");
        socketManager.reconnectCount = 5;
        socketManager.userData.dismissLoader();
    }
}
