/*
 * Handles the two buttons of the booted-out dialog: each sends one server event with an empty JSON
 * object and then dismisses the dialog.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.BootedOutDialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class TicketEventListener implements BootedOutDialog.Listener {
    final EventRunnable2 holder;

    TicketEventListener(EventRunnable2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClose() {
        JSONObject json = new JSONObject();
        // Close sends "LT"; the dialog is dismissed only after the emit call returns.
        CommonData.dataHelper.emit("LT", json);
        holder.host.dashboard.bootedOutDialog.dismissIfShowing();
    }

    @Override
    public void onAction() {
        // The loader is shown only while SWTL is sent and dismissed right after.
        holder.host.dashboard.commonData.showDefaultLoader();
        JSONObject json = new JSONObject();
        CommonData.dataHelper.emit("SWTL", json);
        holder.host.dashboard.commonData.dismissLoader();
        // The dialog is dismissed after the loader, so the loader is never left over the closed
        // dialog by this method.
        holder.host.dashboard.bootedOutDialog.dismissIfShowing();
    }
}
