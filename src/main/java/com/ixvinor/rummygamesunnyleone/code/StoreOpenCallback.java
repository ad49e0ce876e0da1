/*
 * Callback for the out-of-chips dialog: on show it may open the Store activity, and in both
 * callbacks it dismisses the dialog.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import app.dialog.OutOfChipsDialog;

import org.json.JSONObject;

class StoreOpenCallback implements OutOfChipsDialog.DialogCallback {
    final ServerEventTask owner;
    final JSONObject data;

    StoreOpenCallback(ServerEventTask task, JSONObject json) {
        this.owner = task;
        this.data = json;
    }

    @Override
    public void onDismiss() {
        if (owner.holder.callbreak.outOfChipsDialog != null) {
            owner.holder.callbreak.outOfChipsDialog.dismiss();
        }
    }

    @Override
    public void onShow() {
        // The Store opens only when lastMessage is non-empty; otherwise the dialog is just
        // dismissed.
        if (!owner.holder.callbreak.commonData.lastMessage.equalsIgnoreCase("")) {
            try {
                Intent intent = new Intent(owner.holder.callbreak, Store.class);
                String type = data.getJSONObject("data").getString("type");
                // Type "chips", in any case, opens the store's default tab; any other type adds
                // tab 2.
                if (!type.equalsIgnoreCase("chips")) {
                    intent.putExtra("tab", 2);
                }
                owner.holder.callbreak.startActivity(intent);
            } catch (Exception e) {
                // A missing "data" or "type" key is printed here; the dismiss below still runs
                // because it is outside the try.
                e.printStackTrace();
            }
        }
        if (owner.holder.callbreak.outOfChipsDialog != null) {
            owner.holder.callbreak.outOfChipsDialog.dismiss();
        }
    }
}
