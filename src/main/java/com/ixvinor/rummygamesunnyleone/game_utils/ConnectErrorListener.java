package com.ixvinor.rummygamesunnyleone.game_utils;

import io.socket.emitter.Emitter;

/**
 * Socket "connect_error": the attempt failed, so the app's own reconnect loop takes over.
 */
class ConnectErrorListener implements Emitter.Listener {
    final SocketManager socketManager;

    ConnectErrorListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Logger.logError("SocketManager", "Connect error == " + (args.length > 0 ? args[0] : ""));
        socketManager.startReconnect();
    }
}
