/*
 * Shows the socket manager's loader with a localized reconnect message, using "Re-Connecting..."
 * whenever the localized text comes back empty.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

class ReconnectingMessageTask implements Runnable
{
    final SocketManager owner;

    ReconnectingMessageTask(SocketManager socketManager)
    {
        this.owner = socketManager;
    }

    @Override
    public void run()
    {
        String msg = LocalizedStrings.getText(LocalizedStrings.dashboardData, 16);
        if(msg.equalsIgnoreCase(""))
            msg = "Re-Connecting...";

        owner.userData.showLoader(msg);
    }
}
