package com.ixvinor.rummygamesunnyleone.game_utils;

import io.socket.emitter.Emitter;

/**
 * Socket "disconnect". The heartbeat stops by itself once disconnected. After an idle timeout
 * (IdleTimerTask sets reconnecting) the idle dialog asks the user to reconnect. When the lobby
 * closed it with the login cleared (Dashboard.resetSession: log out, Facebook login), it comes
 * back at once, without logging in, for the next login (LogoutTask's SP). Any other drop starts
 * the reconnect loop, which does nothing once isRunning is cleared (NCC, a server switch).
 */
class DisconnectListener implements Emitter.Listener {
    final SocketManager socketManager;

    DisconnectListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Logger.logError("SocketManager", "Socket disconnected == " + (args.length > 0 ? args[0] : ""));
        if (socketManager.reconnecting) {
            socketManager.reconnecting = false;
            socketManager.showDialog("longIdle");
        } else {
            if (PrefData.getLoginType().equals("")) {
                socketManager.userData.isRunning = true;
            }
            socketManager.startReconnect();
        }
    }
}
