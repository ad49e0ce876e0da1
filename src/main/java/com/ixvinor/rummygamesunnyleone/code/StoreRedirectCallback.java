/*
 * Callback for the out-of-chips dialog. Dismissing only closes the dialog. The show callback may
 * open the Store first and then closes the dialog as well.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import org.json.JSONObject;

import app.dialog.OutOfChipsDialog;

class StoreRedirectCallback implements OutOfChipsDialog.DialogCallback {
    final PlayingRoundHost host;
    final JSONObject payload;

    StoreRedirectCallback(PlayingRoundHost host, JSONObject payload) {
        this.host = host;
        this.payload = payload;
    }

    @Override
    public void onDismiss() {
        if (host.listener.playing.outOfChipsDialog != null) {
            host.listener.playing.outOfChipsDialog.dismiss();
        }
    }

    @Override
    public void onShow() {
        if (Playing.context != null) {
            // The Store opens only when Playing.context is set and lastMessage is non-empty;
            // otherwise the dialog is simply closed.
            if (!host.listener.playing.gameData.lastMessage.equalsIgnoreCase("")) {
                try {
                    Intent storeIntent = new Intent(Playing.context, Store.class);
                    JSONObject data = payload.getJSONObject("data");
                    // The payload must hold a "data" object with a "type" string. A missing key
                    // throws, the error is printed, and the dialog still closes. Any type other
                    // than "chips", compared ignoring case, opens the Store on tab 2.
                    if (!data.getString("type").equalsIgnoreCase("chips")) {
                        storeIntent.putExtra("tab", 2);
                    }
                    host.listener.playing.startActivity(storeIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This runs whether or not the Store was opened.
        if (host.listener.playing.outOfChipsDialog != null) {
            host.listener.playing.outOfChipsDialog.dismiss();
        }
    }
}
