package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;

import com.ixvinor.rummygamesunnyleone.code.GameSplashActivity;

import org.json.JSONObject;

import io.socket.emitter.Emitter;

/**
 * Socket "connect". Restores the reconnect budget, starts the heartbeat and idle countdown on the
 * UI thread, and logs in: the splash does that itself on "socketConnected", any other screen gets
 * the stored login sent again.
 */
class SocketConnectListener implements Emitter.Listener {
    final SocketManager socketManager;

    SocketConnectListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Logger.logError("SocketManager", "Socket connected.............!");
        socketManager.reconnectCount = 5;
        ((Activity) socketManager.context).runOnUiThread(new ConnectTask(this));
        if (GameSplashActivity.callback != null) {
            GameSplashActivity.callback.onEvent("socketConnected", "");
        } else {
            JSONObject loginData = LoginHelper.getLoginData();
            if (loginData != null) {
                socketManager.emit("SP", loginData);
            }
        }
    }
}
