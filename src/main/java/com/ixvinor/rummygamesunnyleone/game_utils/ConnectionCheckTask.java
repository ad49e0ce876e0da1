/*
 * Timer task that asks the socket manager to retry connecting on each run where it reports no
 * connection; runs while connected do nothing.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import java.util.TimerTask;

class ConnectionCheckTask extends TimerTask
{
    final SocketManager owner;

    ConnectionCheckTask(SocketManager socketManager)
    {
        this.owner = socketManager;
    }

    @Override
    public void run()
    {
        if(!owner.isConnected())
        {
            owner.retryConnect();
        }
    }
}
