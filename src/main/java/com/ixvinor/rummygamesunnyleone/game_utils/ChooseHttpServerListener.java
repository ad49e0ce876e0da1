/*
 * Dialog click handler that, for any button pressed, builds a choose-server URL from
 * ServerManager.gameState and a fixed plain-HTTP endpoint, then starts the server request with the
 * stored context and callback.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;
import android.content.DialogInterface;

import app.api.EventTracker;

final class ChooseHttpServerListener implements DialogInterface.OnClickListener
{
    final Context context;
    final EventTracker callback;

    ChooseHttpServerListener(Context context, EventTracker callback)
    {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface d, int which)
    {
        String url = ServerManager.buildServerUrl(ServerManager.gameState, "http://192.168.2.59:3000/chooseServer");

        ServerManager.startServerRequest(context, callback, url);
    }
}
