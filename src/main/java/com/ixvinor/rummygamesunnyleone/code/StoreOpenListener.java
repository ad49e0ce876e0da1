/*
 * Opens the store from the offline playing screen when the gift dialog's action is taken, choosing
 * the store tab from type.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import app.dialog.GiftOutOfChipDialog;

class StoreOpenListener implements GiftOutOfChipDialog.DialogListener {
    final PlayingRoundDialogHost task;
    final String type;

    StoreOpenListener(PlayingRoundDialogHost task, String type) {
        this.task = task;
        this.type = type;
    }

    @Override
    public void onAction() {
        try {
            Intent intent = new Intent(task.listener.offline, Store.class);
            // Chips opens tab 1 and coins opens tab 2, matched case-insensitively. Any other type
            // adds no tab extra. A null type throws, and the store does not open.
            if (type.equalsIgnoreCase("chips")) {
                intent.putExtra("tab", 1);
            } else if (type.equalsIgnoreCase("coins")) {
                intent.putExtra("tab", 2);
            }
            task.listener.offline.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
