package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import org.json.JSONObject;

import app.dialog.OutOfChipsDialog;

class OutOfChipsCallback implements OutOfChipsDialog.DialogCallback {
    final EventDispatchTask task;
    final JSONObject data;

    OutOfChipsCallback(EventDispatchTask task, JSONObject data) {
        this.task = task;
        this.data = data;
    }

    @Override
    public void onDismiss() {
        // Dismissing always closes offlineDialog too, if one exists.
        if (task.owner.activity.offlineDialog != null) {
            task.owner.activity.offlineDialog.dismissSafely();
        }
    }

    @Override
    public void onShow() {
        // The store opens only if PlayingOffline.activity is set and lastMessage is non-empty.
        // Type chips adds no tab extra; any other type asks for tab 2.
        if (PlayingOffline.activity != null && !task.owner.activity.commonData.lastMessage.equalsIgnoreCase("")) {
            try {
                Intent paymentIntent = new Intent(PlayingOffline.activity, Store.class);
                if (!data.getJSONObject("data").getString("type").equalsIgnoreCase("chips")) {
                    paymentIntent.putExtra("tab", 2);
                }
                task.owner.activity.startActivity(paymentIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // offlineDialog is dismissed whether or not the store was opened.
        if (task.owner.activity.offlineDialog != null) {
            task.owner.activity.offlineDialog.dismissSafely();
        }
    }
}
