/*
 * Dialog button handler that requests server selection from a fixed live endpoint, with the device
 * query added by buildServerUrl. Which button fired is ignored.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;
import android.content.DialogInterface;

import app.api.EventTracker;

final class LiveServerClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final EventTracker callback;

    LiveServerClickListener(Context context, EventTracker callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String liveUrl = "https://api.acme.example:3000/chooseServer";
        // Relies on ServerManager.gameState, which showServerChooser sets before this dialog is
        // shown.
        String finalUrl = ServerManager.buildServerUrl(ServerManager.gameState, liveUrl);
        ServerManager.startServerRequest(context, callback, finalUrl);
    }
}
