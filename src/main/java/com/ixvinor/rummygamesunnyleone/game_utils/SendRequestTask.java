/*
 * Sends one event as a "req" socket message, with the name and data passed through
 * userData.encrypt, then resets remainingSeconds to 600. If encryption or emit throws, the error
 * is printed and the countdown keeps its value.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import org.json.JSONObject;

class SendRequestTask implements Runnable
{
    final SocketManager owner;
    final String eventName;
    final JSONObject data;

    SendRequestTask(SocketManager socketManager, String eventName, JSONObject data)
    {
        this.owner = socketManager;
        this.eventName = eventName;
        this.data = data;
    }

    @Override
    public void run()
    {
        try {
            owner.socket.emit("req",this.owner.userData.encrypt(this.eventName, this.data));
            owner.remainingSeconds = 600;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
