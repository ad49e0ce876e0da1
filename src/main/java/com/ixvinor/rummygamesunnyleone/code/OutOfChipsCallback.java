package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import org.json.JSONObject;

import app.dialog.OutOfChipsDialog;

class OutOfChipsCallback implements OutOfChipsDialog.DialogCallback {
    final PlayingRoundDialogHost task;
    final JSONObject data;

    OutOfChipsCallback(PlayingRoundDialogHost task, JSONObject data) {
        this.task = task;
        this.data = data;
    }

    @Override
    public void onDismiss() {
        // Dismissing always closes outOfChipsDialog too, if one exists.
        if (task.listener.offline.outOfChipsDialog != null) {
            task.listener.offline.outOfChipsDialog.dismissSafely();
        }
    }

    @Override
    public void onShow() {
        // The store opens only if PlayingOffline.offlineContext is set and lastMessage is non-empty.
        // Type chips adds no tab extra; any other type asks for tab 2.
        if (PlayingOffline.offlineContext != null && !task.listener.offline.commonData.lastMessage.equalsIgnoreCase("")) {
            try {
                Intent paymentIntent = new Intent(PlayingOffline.offlineContext, Store.class);
                if (!data.getJSONObject("data").getString("type").equalsIgnoreCase("chips")) {
                    paymentIntent.putExtra("tab", 2);
                }
                task.listener.offline.startActivity(paymentIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // outOfChipsDialog is dismissed whether or not the store was opened.
        if (task.listener.offline.outOfChipsDialog != null) {
            task.listener.offline.outOfChipsDialog.dismissSafely();
        }
    }
}
