/*
 * Logs a socket connection timeout and passes control to SocketManager.startReconnect, the same
 * path ConnectErrorListener takes.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import io.socket.emitter.Emitter;

/**
 * Socket "connect_timeout": handled like a failed attempt.
 */
class ConnectTimeoutListener implements Emitter.Listener {
    final SocketManager socketManager;

    ConnectTimeoutListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Logger.logError("SocketManager", "Connect timeout.............!");
        // Reconnect state lives in SocketManager; this listener keeps none.
        socketManager.startReconnect();
    }
}
