/*
 * Dialog click handler that ignores which button was pressed, builds a choose-server URL from
 * ServerManager.gameState and a fixed HTTPS endpoint, and starts the server request with the
 * stored context and callback.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;
import android.content.DialogInterface;

import app.api.EventTracker;

final class ChooseHttpsServerListener implements DialogInterface.OnClickListener
{
    final Context context;
    final EventTracker callback;

    ChooseHttpsServerListener(Context context, EventTracker callback)
    {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface d, int which)
    {
        String url = ServerManager.buildServerUrl(ServerManager.gameState, "https://rws-dev.example:3011/chooseServer");

        ServerManager.startServerRequest(context, callback, url);
    }
}
