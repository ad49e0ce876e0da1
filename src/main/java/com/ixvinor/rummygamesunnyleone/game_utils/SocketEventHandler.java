/*
 * socket.io listener that passes the string form of the first event argument to
 * SocketManager.handleRawMessage. An empty argument list or an exception from the handler is
 * logged and printed instead of thrown.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

class SocketEventHandler implements io.socket.emitter.Emitter.Listener {

    /**
     * SocketManager that receives the incoming message
     */
    final SocketManager handler;

    SocketEventHandler(SocketManager handler) {
        this.handler = handler;
    }

    @Override
    public void call(Object... args) {
        try {
            this.handler.handleRawMessage(args[0].toString());
        } catch (Exception e) {
            Logger.logError("SocketManager", "EXP == " + e);
            e.printStackTrace();
        }
    }
}
