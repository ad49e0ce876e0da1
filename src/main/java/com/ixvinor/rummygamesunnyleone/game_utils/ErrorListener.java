package com.ixvinor.rummygamesunnyleone.game_utils;

import io.socket.emitter.Emitter;

/**
 * Socket "error". A failed connection also raises "connect_error" or "disconnect", which start the
 * reconnect, so this only logs.
 */
class ErrorListener implements Emitter.Listener {
    final SocketManager socketManager;

    ErrorListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Logger.logError("SocketManager", "Socket error == " + (args.length > 0 ? args[0] : ""));
    }
}
